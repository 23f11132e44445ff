/*
 * Shows a fixed layout whose only wired control is the contact button. That button is handled by
 * NoEncryptedContactClickListener, which opens dialog 2015. onStart hides the soft keyboard each
 * time the page starts.
 */
package com.m5399.sy.ui.findpwd;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * 该账号未绑定密保手机也未设置密保问题
 */
public class NoEncryptedPage extends DialogPresenter {
    public NoEncryptedPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_no_encrypted"));
    }

    @Override
    protected void init() {
        setTitle("找回密码");
        findView(MResource.getId(context, "hd_btn_contact_kf")).setOnClickListener(new NoEncryptedContactClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        hideSoftInput();
    }
}
