/*
 * Click listener that forwards submit clicks in phone verification mode to
 * SecuritySettingsPage.submitPhoneCode.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SettingsSubmitPhoneClickListener implements View.OnClickListener {
    final SecuritySettingsPage owner;

    SettingsSubmitPhoneClickListener(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitPhoneCode(v);
    }
}
