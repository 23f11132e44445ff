package com.m5399.sy.ui.account2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone field of PhoneLoginDialog: typing another number drops the picked saved user.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneLoginDialog dialog;

    PhoneTextWatcher(PhoneLoginDialog dialog) {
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
        // Once the text no longer names the saved user, its masked code must not log that user in.
        if (dialog.user != null && !s.toString().equals(dialog.user.phone)) {
            dialog.user = null;
            dialog.setTextById(dialog.editCode, "");
        }
    }
}
