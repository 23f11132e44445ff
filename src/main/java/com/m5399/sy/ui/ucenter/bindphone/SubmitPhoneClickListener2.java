/*
 * Click listener that forwards submit clicks in phone verification mode to
 * SecuritySettingsPage.submitPhoneCode.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SubmitPhoneClickListener2 implements View.OnClickListener {
    final SecuritySettingsPage owner;

    SubmitPhoneClickListener2(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitPhoneCode(v);
    }
}
