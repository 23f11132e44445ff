/*
 * Ties one step's input field on ChangePhonePage to that step's button, named by buttonId, so each
 * step needs its own watcher instance.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables a step's button only while its field holds text.
 */
class StepTextWatcher implements TextWatcher {
    final ChangePhonePage page;
    final int buttonId;

    StepTextWatcher(ChangePhonePage page, int buttonId) {
        this.page = page;
        this.buttonId = buttonId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including text cleared by code, so emptying the field disables
        // the button again; findView must find a view for buttonId.
        page.findView(buttonId).setEnabled(s.length() > 0);
    }
}
