/*
 * Opens dialog 2015 whenever the contact button on ChooseFindPwdPage is tapped, with no further
 * checks.
 */
package com.m5399.sy.ui.findpwd;

import android.view.View;

/* package */ class ContactKfClickListener implements View.OnClickListener {

    final ChooseFindPwdPage page;

    ContactKfClickListener(ChooseFindPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showDialogById(2015);
    }
}
