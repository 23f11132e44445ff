/*
 * Base for the SDK's account dialogs. Constructing one hides the floating menu. Dismissing it
 * restores that menu and clears page history, except when switchDialog is handing over to the next
 * dialog, in which case both are left alone. Soft input is hidden on every dismiss. It also routes
 * back presses through PageRouter, turns network-call errors into toasts and SDK callback codes,
 * and resets the host activity's window brightness when touched.
 */
package com.m5399.sy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.http.HttpException;
import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.ui.floating.FloatingMenuManager;

import java.io.IOException;
import java.net.SocketTimeoutException;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    public int type = 0;
    public Activity activity;
    /**
     * Set by switchDialog just before it dismisses this dialog, so onDismiss skips the teardown;
     * onDismiss sets it back to false.
     */
    public boolean switching = false;

    public BaseDialog(Activity activity) {
        super(activity, MResource.getStyleId(activity, "hd_dialog_account"));
        FloatingMenuManager.hide();
        this.activity = activity;
        // Registers itself, so onDismiss runs however the dialog is closed, including cancel or
        // the back key.
        setOnDismissListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the window brightness is not the default, sets it back to follow the system before
        // normal touch handling.
        if (getScreenBrightness() != -1) {
            setScreenBrightness(-1);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, switching or not; only the history clear and the menu restore
        // depend on the flag.
        AccountManager.getInstance().resetSubscriptions();
        hideSoftInput();
        if (switching) {
            switching = false;
        } else {
            PageRouter.clearHistory(this);
            FloatingMenuManager.show();
        }
    }

    public void setSoftInputVisible(EditText editText, boolean visible) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when PageRouter.goBack reports false.
        if (!PageRouter.goBack(this)) {
            super.onBackPressed();
        }
    }

    public void switchDialog(BaseDialog dialog) {
        // Must be set before dismiss, so the onDismiss that this dismissal triggers skips clearing
        // history and showing the floating menu.
        switching = true;
        dismiss();
        dialog.show();
    }

    public void openDialog(BaseDialog dialog) {
        dialog.show();
    }

    public void handleError(Throwable throwable) {
        // Any IOException, which includes SocketTimeoutException, shows a connection-timeout toast
        // and reports code 102. An HttpException shows its own message as a toast. Anything else
        // reports code 999 with no toast.
        if (throwable instanceof SocketTimeoutException || throwable instanceof IOException) {
            UI.showToast(activity, "连接超时，请检查网络");
            SdkContext.callback.onError(Sdk.ERROR_NONETWORK, throwable.getMessage());
        } else if (throwable instanceof HttpException) {
            UI.showToast(activity, throwable.getMessage());
        } else {
            SdkContext.callback.onError(Sdk.ERROR_UNKNOWN, throwable.getMessage());
        }
    }

    private float getScreenBrightness() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        return lp.screenBrightness;
    }

    private void setScreenBrightness(int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Converts a 0–255 level to the window's 0–1 scale; for example, 255 becomes 1.0f. A
        // negative value such as -1 yields a small negative result, which Android treats as
        // following the system setting.
        lp.screenBrightness = value / 255.0f;
        activity.getWindow().setAttributes(lp);
    }

    public void resetScreenBrightness() {
        setScreenBrightness(-1);
    }
}
