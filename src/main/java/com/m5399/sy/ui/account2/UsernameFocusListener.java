/*
 * Swaps the underline drawable of PasswordLoginDialog's account row between its pressed and normal
 * forms as the account field gains or loses focus.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {
    final PasswordLoginDialog dialog;

    UsernameFocusListener(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        dialog.setBackgroundById(dialog.llPhone, hasFocus ? dialog.linePress : dialog.lineNormal);
    }
}
