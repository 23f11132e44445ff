/*
 * Shows a notice that binding a phone number allows sign-in with that number and a password. The
 * submit button is relabelled in init and handed to BindPhoneWarnClickListener, which swaps in an
 * account dialog.
 */
package com.m5399.sy.ui.account2;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class BindPhoneWarnDialog extends DialogPresenter {

    public BindPhoneWarnDialog(BaseDialog baseDialog) {
        super(baseDialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_bindphone_warn"));
    }

    @Override
    protected void init() {
        setTitle("友情提示");
        setTextById(MResource.getId(context, "hd_txt_warn"), "绑定手机可以通过手机号和密码登录");
        setTextById(MResource.getId(context, "hd_btn_submit"), "绑定手机");
        findView(MResource.getId(context, "hd_btn_submit")).setOnClickListener(new BindPhoneWarnClickListener(this));
    }

}
