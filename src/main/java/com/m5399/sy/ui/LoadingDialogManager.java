/*
 * Holds one static loading dialog. Each show call first dismisses any existing one, then builds a
 * new dialog from the loading style and layout, with or without its text line, and shows it.
 * dismissLoading closes it and forgets it. A null context leaves nothing showing.
 */
package com.m5399.sy.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;

public class LoadingDialogManager {


    /**
     * At most one loading dialog at a time; null when none is showing.
     */
    private static Dialog loadingDialog;

    public static void showLoading(Context context, String text) {
        dismissLoading();
        if (context != null) {
            loadingDialog = new Dialog(context, MResource.getStyleId(context, "hd_dialog_loading"));
            loadingDialog.setContentView(MResource.getLayoutId(context, "hd_loading"));
            loadingDialog.setCanceledOnTouchOutside(false);
            // Outside touches are ignored but back cancels it; the static reference stays until
            // dismissLoading is called.
            loadingDialog.setCancelable(true);
            TextView tvContent = (TextView) loadingDialog.findViewById(MResource.getId(context, "hd_loading_text"));
            tvContent.setText(text);
            loadingDialog.show();
        }
    }

    public static void showLoadingNoText(Context context) {
        dismissLoading();
        if (context != null) {
            loadingDialog = new Dialog(context, MResource.getStyleId(context, "hd_dialog_loading"));
            loadingDialog.setContentView(MResource.getLayoutId(context, "hd_loading"));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(true);
            // Hides the text view instead of removing it, so both variants share one layout.
            loadingDialog.findViewById(MResource.getId(context, "hd_loading_text")).setVisibility(View.GONE);
            loadingDialog.show();
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
