package com.m5399.sy.ui.account2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the account field of PhoneLoginDialog; typing needs no action from the dialog.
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
    }
}
