/*
 * A modal prompt showing an HTML-formatted message with a left and a right button, set up through
 * chained setters that each return this. The constructor sets the hd_layout_warn content view, so
 * the setters can find their views at any time after construction.
 */
package com.m5399.sy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;

public class WarnDialog extends Dialog implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnKeyListener {
    /**
     * Resource ids resolved by name once in the constructor and reused by the setters.
     */
    private int leftButtonId;
    private int rightButtonId;
    private int messageId;

    // 提示对话框
    public WarnDialog(Activity activity){
        super(activity, MResource.getStyleId(activity, "hd_dialog_account"));
        leftButtonId = MResource.getId(activity, "hd_btn_warn_left");
        rightButtonId = MResource.getId(activity, "hd_btn_warn_right");
        messageId = MResource.getId(activity, "hd_warn_txt");

        setContentView(MResource.getLayoutId(activity,"hd_layout_warn"));
        // Outside touches do not cancel, but the back key still can, because onKey returns false
        // and the cancel reaches the empty onCancel.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);

    }

    public WarnDialog setMessage(String message){
        Spanned spanned;
        // API 24 and later use the flags overload, where 0 is the legacy HTML mode that matches
        // the older one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            spanned = Html.fromHtml(message, 0);
        }else {
            spanned = Html.fromHtml(message);
        }

        TextView textView = (TextView) findViewById(messageId);
        textView.setText(spanned);
        return this;
    }
    public WarnDialog setLeftButton(String leftButtonText, View.OnClickListener listener){
        Button button = (Button) findViewById(leftButtonId);
        button.setText(leftButtonText);
        // Each call replaces the button's previous listener, and the dialog does not dismiss
        // itself on click.
        findViewById(leftButtonId).setOnClickListener(listener);
        return this;
    }
    public WarnDialog setRightButton(String rightButtonText, View.OnClickListener listener){
        Button button = (Button) findViewById(rightButtonId);
        button.setText(rightButtonText);
        findViewById(rightButtonId).setOnClickListener(listener);
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets the dialog's default key handling run.
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }


}
