/*
 * Click listener that asks the owning list page to open the dialog with id 2018.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class PhoneEncryptClickListener implements View.OnClickListener {
    final SecuritySettingsListPage owner;

    PhoneEncryptClickListener(SecuritySettingsListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDialogById(2018);
    }
}
