/*
 * Automatic login screen for the last signed-in user. The constructor reads that user from
 * AccountManager and shows its name, or its phone when the name is null. It also starts a
 * two-second main-thread timer whose QuickLoginTimerAction calls performQuickLogin.
 * ChangeAccountClickListener cancels that timer through the package-visible timerSubscription and
 * moves to an AccountDialog chosen by the saved login mode.
 */
package com.m5399.sy.ui.account2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.model.User;
import com.m5399.sy.sdk.SdkPrefs;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.account.AccountDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialog for quick login.
 *
 */
public class QuickLoginDialog extends BaseDialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Package-visible so ChangeAccountClickListener can unsubscribe; unsubscribing before two
     * seconds pass stops the automatic login.
     */
    Subscription timerSubscription;
    private User user;

    public QuickLoginDialog(Activity activity) {
        super(activity);
        setContentView(MResource.getLayoutId(activity, "hd_layout_quick_login"));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        // The name lookup below reads fields of this user, so getLastLoginUser must return a user
        // here or the constructor throws.
        user = AccountManager.getInstance().getLastLoginUser();
        timerSubscription = Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new QuickLoginTimerAction(this), new QuickLoginErrorAction(this));


        ((TextView) findViewById(MResource.getId(activity, "hd_txt_login_account")))
                .setText(user.user != null ? user.user : user.phone);
        findViewById(MResource.getId(activity, "hd_btn_change_account")).setOnClickListener(new ChangeAccountClickListener(this));
    }


    /**
     * Switches to the account login dialog, picking the last used login mode.
     */
    public void showAccountLogin() {
        // A true SdkPrefs.isLastAccountLogin() picks code 2009, otherwise 2008.
        switchDialog(new AccountDialog(activity, SdkPrefs.isLastAccountLogin() ? 2009 : 2008));
    }

    /**
     * Login the last user.
     */
    final void performQuickLogin() {
        // Called from the timer on the main thread, using the user captured in the constructor
        // rather than a fresh lookup.
        AccountManager.getInstance().login(user,
                new BindPhoneAction(this), new ErrorAction(this));
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
