/*
 * Click listener that forwards clicks on the get-code button to
 * SecuritySettingsPage.sendPhoneCode, passing the clicked view.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SettingsSendCodeClickListener implements View.OnClickListener {
    final SecuritySettingsPage owner;

    SettingsSendCodeClickListener(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendPhoneCode(v);
    }
}
