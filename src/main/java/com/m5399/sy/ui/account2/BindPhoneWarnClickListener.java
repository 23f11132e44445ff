/*
 * Click handler for the bind-phone notice's submit button. It replaces the current dialog with a
 * new AccountDialog built on the same context and opened with code 2018.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

import com.m5399.sy.ui.account.AccountDialog;

class BindPhoneWarnClickListener implements View.OnClickListener {
    final BindPhoneWarnDialog dialog;

    BindPhoneWarnClickListener(BindPhoneWarnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.changeDialog(
                new AccountDialog(dialog.dialog.activity, 2018));
    }
}
