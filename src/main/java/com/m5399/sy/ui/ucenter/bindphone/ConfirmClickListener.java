/*
 * Click listener for the final confirm button that closes the security page by calling its onBack.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final SecuritySettingsPage owner;

    ConfirmClickListener(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBack();
    }
}
