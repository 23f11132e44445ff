/*
 * Click listener that asks the owning list page to open the dialog with id 2019.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class IssueEncryptClickListener implements View.OnClickListener {
    final SecuritySettingsListPage owner;

    IssueEncryptClickListener(SecuritySettingsListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDialogById(2019);
    }
}
