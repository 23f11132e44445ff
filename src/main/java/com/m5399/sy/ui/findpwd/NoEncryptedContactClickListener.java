/*
 * Opens dialog 2015 whenever the contact button on NoEncryptedPage is tapped, with no further
 * checks.
 */
package com.m5399.sy.ui.findpwd;

import android.view.View;

/* package */ class NoEncryptedContactClickListener implements View.OnClickListener {
    final NoEncryptedPage page;

    NoEncryptedContactClickListener(NoEncryptedPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showDialogById(2015);
    }
}
