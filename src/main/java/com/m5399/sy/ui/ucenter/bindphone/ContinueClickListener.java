/*
 * Continue button of the warning dialog: closes the dialog and submits the phone change despite
 * the warning.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

    final ChangePhonePage page;

    ContinueClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.warnDialog.dismiss();
        page.submitPhoneChange();
    }
}
