package com.m5399.sy.ui.account2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the account field of PasswordLoginDialog: typing another name drops the picked saved user.
 */
class AccountTextWatcher implements TextWatcher {
    final PasswordLoginDialog dialog;

    AccountTextWatcher(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Once the text no longer names the saved user, its masked password must not log that user in.
        if (dialog.user != null && !s.toString().equals(dialog.user.user)) {
            dialog.user = null;
            dialog.setTextById(dialog.editPwd, "");
        }
    }
}
