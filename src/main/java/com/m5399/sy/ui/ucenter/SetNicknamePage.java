/*
 * Nickname form showing the account and the current nickname. On submit it checks the input and
 * calls AccountManager.setNickName with success and error callbacks that both end the loading
 * state.
 */
package com.m5399.sy.ui.ucenter;

import android.text.TextUtils;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class SetNicknamePage extends DialogPresenter {
    public SetNicknamePage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_set_nickname"));
    }

    @Override
    protected void init() {
        setTitle("设置昵称");
        
        // The account label falls back to the phone number when the account name is empty.
        setTextById(MResource.getId(context, "hd_txt_account"), 
                TextUtils.isEmpty(AccountManager.getInstance().user.user) ? AccountManager.getInstance().user.phone : AccountManager.getInstance().user.user);
        setTextById(MResource.getId(context, "hd_edit_nickname"), AccountManager.getInstance().user.nickName);
        findView(MResource.getId(context, "hd_btn_submit")).setOnClickListener(new SubmitClickListener(this));
        findView(MResource.getId(context, "hd_txt_account")).setOnClickListener(new AccountClickListener(this));
    }

    final void submitNickname() {
        String nickname = getTextById(MResource.getId(context, "hd_edit_nickname"));
        // Length counts Java chars, so 8 passes and 9, as in "abcdefghi", is rejected; empty input
        // only gets a toast.
        if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称！");
        }
        else if (nickname.length() > 8) {
            showToast("昵称不能超过8个中文或英文");
        }
        else {
            // Loading is shown before the request, and both callbacks dismiss it.
            showLoading();
            AccountManager.getInstance().setNickName(nickname,
                    new SaveSuccessAction(this), new SaveErrorAction(this));
        }
    }
}
