/*
 * Opens dialog number 2017 from the set-nickname page when the account text is tapped.
 */
package com.m5399.sy.ui.ucenter;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final SetNicknamePage page;

    AccountClickListener(SetNicknamePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.showDialogById(2017);
    }
}
