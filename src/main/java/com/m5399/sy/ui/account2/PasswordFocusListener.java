/*
 * Reacts to focus changes on PasswordLoginDialog's password field.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordLoginDialog dialog;

    PasswordFocusListener(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus, a masked saved password is wiped and the see-password checkbox is shown again,
        // so the token path in submitLogin no longer applies. The underline drawable follows focus
        // in every case.
        if (hasFocus && "****************".equals(dialog.getTextById(dialog.editPwd))) {
            dialog.setTextById(dialog.editPwd, "");
            dialog.setVisibilities(View.VISIBLE, dialog.checkSeePwd);
        }
        dialog.setBackgroundById(dialog.llCode, hasFocus ? dialog.linePress : dialog.lineNormal);
    }
}
