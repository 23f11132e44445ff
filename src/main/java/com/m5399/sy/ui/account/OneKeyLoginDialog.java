/*
 * Dialog that sets the hd_layout_onekey layout and then has PageRouter show the given page inside
 * it, so that layout must supply the hd_root and hd_header views PageRouter looks up. Outside taps
 * do not close it, and its key and cancel listeners add no handling of their own.
 */
package com.m5399.sy.ui.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.PageRouter;

/**
 * description：一键注册登录页
 */

public class OneKeyLoginDialog extends BaseDialog implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnKeyListener{

    public OneKeyLoginDialog(Activity activity, int page){
        super(activity);
        setContentView(MResource.getLayoutId(activity, "hd_layout_onekey"));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        setScreenBrightness(page);

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public void setScreenBrightness(int page){
        PageRouter.showPage(this,page);
    }
}
