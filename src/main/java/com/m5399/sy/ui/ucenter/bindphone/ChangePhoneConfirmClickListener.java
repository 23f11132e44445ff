/*
 * Submit handler for the final success section; a click leaves through the page's onBack.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class ChangePhoneConfirmClickListener implements View.OnClickListener {

    final ChangePhonePage page;

    ChangePhoneConfirmClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.onBack();
    }
}
