/*
 * Base for pages shown inside a BaseDialog. A subclass implements init, sets a content view and
 * header, and uses these helpers to find views, show loading, route to other pages through
 * PageRouter, and switch or stack dialogs. The header back button pops page history and destroys
 * the presenter when goBack reports false; the close button destroys it at once. destroy dismisses
 * the dialog and nulls the dialog, context, arguments and header; onStart, onDestory and the
 * soft-input helpers check for a null dialog.
 */
package com.m5399.sy.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class DialogPresenter {

    public BaseDialog dialog;
    public Context context;
    private View headerView;
    private View contentView;
    private Bundle arguments;
    private int contentLayoutId;

    /**
     * Ready-made login callbacks tied to this presenter, so they reach this page's dialog and
     * loading state.
     */
    public Action0 onLoginSuccess = new LoginSuccessAction(this);
    public Action1<Throwable> onLoginError = new LoginErrorAction(this);
    private int backIconId;
    private int titleId;
    private int backButtonId;
    private int closeButtonId;

    public DialogPresenter(BaseDialog dialog) {
        this.dialog = dialog;
        context = this.dialog.getContext();
        backIconId = MResource.getDrawableId(context, "hd_icon_back_switch");
        titleId = MResource.getId(context, "hd_txt_title");
        backButtonId = MResource.getId(context, "hd_btn_back");
        closeButtonId = MResource.getId(context, "hd_btn_close");
        // A new page starts with the window brightness following the system.
        this.dialog.resetScreenBrightness();
    }

    public void setContentView(int contentViewId) {
        this.contentLayoutId = contentViewId;
        contentView = View.inflate(context, contentLayoutId, null);
        // Inflated with no parent. The listener resets brightness on each touch and returns false,
        // so the touch still reaches the views.
        contentView.setOnTouchListener(new BrightnessTouchListener(this));
    }

    public void setContentView(View view) {
        this.contentView = view;
        // Same reset-on-touch as the layout-id version, through a separate listener class.
        this.contentView.setOnTouchListener(new ScreenTouchListener(this));
    }

    /**
     * Throws a plain Throwable instead of returning null when no content view is set.
     */
    View getContentView() throws Throwable {
        if (contentView == null) {
            throw new Throwable("setContentView(int resId) first");
        }
        return contentView;
    }

    protected Bundle getArguments() {
        return arguments;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Wires the default back icon to onBack and the close button to destroy; each step acts
        // only if the header contains that button.
        setTitleBack(backIconId, new BackClickListener(this));
        setTitleClose(new CloseClickListener(this));
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setTitle(String titleStr) {
        if (headerView != null) {
            TextView title = (TextView) headerView.findViewById(titleId);
            title.setText(titleStr);
        }
    }

    public void onActivityResume() {

    }

    public void setTitleBack(int drawableId, View.OnClickListener listener) {
        if (headerView != null && headerView.findViewById(backButtonId) != null) {
            Button backBtn = (Button) headerView.findViewById(backButtonId);
            backBtn.setOnClickListener(listener == null ? new NoOpClickListener(this) : listener);
            // Places the drawable on the left side of the button.
            backBtn.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
    }

    public void hideTitleClose() {
        if (headerView != null && headerView.findViewById(closeButtonId) != null) {
            headerView.findViewById(closeButtonId).setVisibility(View.GONE);
        }

    }

    public void setTitleClose(View.OnClickListener listener) {
        if (headerView != null && headerView.findViewById(closeButtonId) != null) {
            headerView.findViewById(closeButtonId).setOnClickListener(listener);
        }
    }

    protected void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    protected abstract void init();

    public void destroy() {
        // Dismisses while the dialog is still referenced; BaseDialog.onDismiss then clears history
        // unless switching is set.
        dialog.dismiss();
        context = null;
        dialog = null;
        arguments = null;
        headerView = null;
    }

    public void onBack() {
        if (!PageRouter.goBack(dialog)) {
            destroy();
        }
    }

    public void showToast(String msg) {
        UI.showToast(context, msg);
    }

    public void handleError(Throwable throwable) {
        dialog.handleError(throwable);
    }

    public void showLoading() {
        LoadingDialogManager.showLoadingNoText(context);
    }

    protected void showLoadingWithText(String text) {
        LoadingDialogManager.showLoading(context, text);
    }

    public void dismissLoading() {
        LoadingDialogManager.dismissLoading();
    }

    public void showDialogById(int pageId) {
        PageRouter.showPage(dialog, pageId);
    }

    public void showDialogWithArgs(int pageId, Bundle args) {
        PageRouter.showPage(dialog, pageId, args);
    }

    //切换式开启对话框
    public void changeDialog(BaseDialog dialog) {
        // Hides the keyboard before the switch, while this dialog's window is still showing.
        hideSoftInput();
        this.dialog.switchDialog(dialog);
    }


    //叠加式开启对话框
    public void openDialog(BaseDialog dialog) {
        this.dialog.openDialog(dialog);
    }

    public View findView(int id) {
        // Uses contentView directly, so setContentView must be called first.
        return contentView.findViewById(id);
    }

    public void setTextById(int id, String txt) {
        // Ids that are not TextViews are ignored here; getTextById returns null for them.
        if (findView(id) instanceof TextView) {
            ((TextView) findView(id)).setText(txt);
        }
    }

    public String getTextById(int id) {
        return findView(id) instanceof TextView ? ((TextView) findView(id)).getText().toString() : null;
    }

    public void setBackgroundById(int id, int drawableId) {
        findView(id).setBackgroundDrawable(contentView.getContext().getResources().getDrawable(drawableId));
    }

    protected void setClickListeners(View.OnClickListener listener, Integer... ids) {
        // Each id must exist in the content view, because findView's result is used without a null
        // check.
        for (int id : ids) {
            findView(id).setOnClickListener(listener);
        }
    }

    public void setVisibilities(int visibility, Integer... ids) {
        for (int id : ids) {
            findView(id).setVisibility(visibility);
        }
    }

    public void onStart() {
        if (dialog != null) {
            // Clears any pending SoftInputShowListener so it cannot open the keyboard later.
            dialog.setOnShowListener(null);
        }
    }

    public void onDestory() {
        if (dialog != null) {
            dialog.setOnShowListener(null);
        }
        hideSoftInput();
    }


    public void showSoftInput(EditText editText) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.setSoftInputVisible(editText, true);
            } else {
                // If the dialog is not showing yet, the keyboard request waits for onShow. The
                // listener stays until onStart or onDestory clears it.
                dialog.setOnShowListener(new SoftInputShowListener(this, editText));
            }
        }
    }

    public void hideSoftInput() {
        if (dialog != null) {
            dialog.hideSoftInput();
        }
    }
}
