/*
 * Turns SDK intents into account dialogs and keeps one static current dialog. Each intent
 * dismisses the dialog now showing; for a known action code it then builds and shows a replacement
 * on SdkContext.activity. Action 0 picks a login dialog based on stored accounts, the login record
 * and the quick-login flag. The other codes open fixed pages. dismissAll also closes the shared
 * loading dialog.
 */
package com.m5399.sy.ui;

import android.content.Intent;
import android.os.Bundle;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.sdk.SdkPrefs;
import com.m5399.sy.ui.account.AccountDialog;
import com.m5399.sy.ui.account.OneKeyLoginDialog;
import com.m5399.sy.ui.account2.QuickLoginDialog;

import java.util.List;

public class DialogManager {

    /**
     * Set by each known action and cleared only by dismissCurrent.
     */
    private static BaseDialog currentDialog;

    private static void handleAction(Intent intent) {
        Bundle bundle;
        // getInt returns 0 for a missing key, so an intent with no action runs the login check.
        int action = intent.getExtras().getInt(SdkKey.KEY_ACTION);
        int param = intent.getExtras().getInt(SdkKey.KEY_PARAM);
        bundle = intent.getExtras().getBundle(SdkKey.KEY_BUNDLE);
        // This runs before the switch, so an unknown action still closes the current dialog, but
        // the field keeps pointing at it.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        switch (action) {
            case SdkKey.ACTION_ACCOUNT:
                checkLogin();
                break;
            case SdkKey.ACTION_APP:
                if (bundle != null) {
                    currentDialog = new AccountDialog(SdkContext.activity, param, bundle);
                } else {
                    currentDialog = new AccountDialog(SdkContext.activity, param);
                }
                currentDialog.show();
                break;
            case SdkKey.ACTION_PAY:
                currentDialog = new AccountDialog(SdkContext.activity, 2021, bundle);
                currentDialog.show();
                break;
            case SdkKey.ACTION_EXIT:
                currentDialog = new ExitDialog(SdkContext.activity);
                currentDialog.show();
                break;
            case SdkKey.ACTION_HIDE_MENU:
                currentDialog = new OneKeyLoginDialog(SdkContext.activity, 2020);
                currentDialog.show();
                break;
            default:
                break;
        }
    }

    private static void checkLogin() {
        // With no stored accounts the one-key login page opens. Otherwise, a missing or empty
        // login record for this game turns quick login off before a dialog is chosen.
        if (!AccountManager.getInstance().hasAccounts()) {
            currentDialog = new OneKeyLoginDialog(SdkContext.activity, 2006);
            currentDialog.show();
        } else {
            List<String> loginRecord = SdkPrefs.getLoginRecord(SdkContext.gameId);
            if (loginRecord == null || loginRecord.size() == 0) {
                SdkContext.needQuick = false;
            }
            showLoginDialog();
        }
    }

    private static void showLoginDialog() {
        if (SdkContext.needQuick) {
            currentDialog = new QuickLoginDialog(SdkContext.activity);
        } else {
            // Page 2009 when the last login was by account, otherwise 2008.
            int page = SdkPrefs.isLastAccountLogin() ? 2009 : 2008;
            currentDialog = new AccountDialog(SdkContext.activity, page);
        }
        currentDialog.show();
    }

    private static void dismissCurrent() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public static void dismissAll() {
        // Closes the loading dialog first, then the current account dialog.
        LoadingDialogManager.dismissLoading();
        dismissCurrent();
    }

    public static void handleIntent(Intent intent) {
        handleAction(intent);
    }
}
