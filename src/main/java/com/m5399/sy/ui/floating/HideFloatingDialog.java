/*
 * Dialog that asks whether to hide the floating button. Its hide and back buttons are wired to
 * HideClickListener and BackClickListener.
 */
package com.m5399.sy.ui.floating;

import android.view.View;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * Class Note:
 * 隐藏浮窗弹门
 *
 */

public class HideFloatingDialog extends DialogPresenter{
    public HideFloatingDialog(final BaseDialog dialog) {
        super(dialog);
        this.setContentView(MResource.getLayoutId(context,"hd_layout_hide_floating"));
    }

    @Override
    protected void init() {
        this.setTitle("隐藏按钮");
        // Both actions take this presenter so they can destroy it when done.
        findView(MResource.getId(context, "hd_btn_hide")).setOnClickListener(new HideClickListener(this));
        findView(MResource.getId(context, "hd_btn_back")).setOnClickListener(new BackClickListener(this));
        // The header's close and back buttons are hidden, which leaves the two body buttons as the
        // exits on screen.
        getHeaderView().findViewById(MResource.getId(context, "hd_btn_close")).setVisibility(View.GONE);
        getHeaderView().findViewById(MResource.getId(context, "hd_btn_back")).setVisibility(View.GONE);
    }
}
