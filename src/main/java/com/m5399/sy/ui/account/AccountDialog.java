/*
 * Dialog container for user center, login and registration pages. Each constructor sets the
 * hd_layout_account layout and then asks PageRouter to show the first page, optionally with a
 * Bundle of arguments. The layout has to be set first, because PageRouter looks up the hd_root and
 * hd_header views inside this dialog.
 */
package com.m5399.sy.ui.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.PageRouter;

/**
 * description：用户中心，登录，注册等页面容器
 */

public class AccountDialog extends BaseDialog
        implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnKeyListener{


    // 需要跳转的页面
    public AccountDialog(Activity activity, int page){
        super(activity);

        setContentView(MResource.getLayoutId(activity, "hd_layout_account"));
        // Outside taps do not close it, and onKey returning false leaves back-key handling to the
        // default dialog behaviour.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        setScreenBrightness(page);
    }

    public AccountDialog(Activity activity, int pageId, Bundle bundle){
        super(activity);
        setContentView(MResource.getLayoutId(activity, "hd_layout_account"));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        showPage(pageId,bundle);
    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    // 设置初始页面
    public void setScreenBrightness(int page){
        // Routes this dialog to the given page without arguments.
        PageRouter.showPage(AccountDialog.this,page);
    }

    public void showPage(int pageId, Bundle bundle) {
        PageRouter.showPage(AccountDialog.this,pageId, bundle);

    }
}
