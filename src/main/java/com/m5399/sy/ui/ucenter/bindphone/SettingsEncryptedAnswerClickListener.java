/*
 * Click listener that forwards submit clicks in question verification mode to
 * SecuritySettingsPage.submitEncryptedAnswer.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SettingsEncryptedAnswerClickListener implements View.OnClickListener {

    final SecuritySettingsPage owner;

    SettingsEncryptedAnswerClickListener(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitEncryptedAnswer(v);
    }
}
