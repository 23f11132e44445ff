/*
 * Asks for the account whose password is to be recovered and looks it up on the server. On submit,
 * the typed text goes to findPwdUser and FindPwdUserMapper unwraps the response.
 * AccountSuccessAction or AccountErrorAction then dismisses the loading indicator that submit
 * showed, and either caches the result and moves on or reports the error.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.model.FindPwdUser;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * 输入要找回密码的账号
 */
public class InputAccountPage extends DialogPresenter implements View.OnClickListener {
    public InputAccountPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_input_account"));
    }

    @Override
    protected void init() {
        setTitle("找回密码");
        setClickListeners(this, new Integer[]{
                MResource.getId(context, "hd_btn_contact_kf"),
                MResource.getId(context, "hd_btn_submit")});
    }

    @Override
    public void onStart() {
        super.onStart();
        showSoftInput((EditText) findView(MResource.getId(context, "hd_edit_phone_or_name")));
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void onClick(View v) {
        // Returns before dispatching when UI.isFastClick reports true, so a rapid second tap on
        // either button does nothing.
        if (UI.isFastClick()) return;
        if (v.getId() == MResource.getId(context, "hd_btn_contact_kf")) {
            showDialogById(2015);
        } else if (v.getId() == MResource.getId(context, "hd_btn_submit")) {
            submit();
        }
    }

    private void submit() {
        final String account = getTextById(MResource.getId(context, "hd_edit_phone_or_name"));
        // An empty field only shows a toast, with no loading indicator and no request.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
        } else {
            showLoading();
            // The account string is handed to AccountSuccessAction, which caches it as the user
            // name once the lookup succeeds.
            HttpManager.apiService.findPwdUser(account)
                    .map(new FindPwdUserMapper(this))
                    .compose(RxUtils.<FindPwdUser>mainAsync())
                    .subscribe(new AccountSuccessAction(this, account), new AccountErrorAction(this));
        }
    }
}
