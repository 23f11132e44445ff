/*
 * Abandon button of the warning dialog: closes it without submitting, leaving the entered phone
 * and code in place.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ChangePhonePage page;

    CancelClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.warnDialog.dismiss();
    }
}
