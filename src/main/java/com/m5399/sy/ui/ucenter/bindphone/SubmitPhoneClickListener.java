/*
 * Click listener that forwards each click on its view to ChangePhonePage.submitPhoneCode, passing
 * the clicked view along.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SubmitPhoneClickListener implements View.OnClickListener {
    final ChangePhonePage page;

    SubmitPhoneClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submitPhoneCode(v);
    }
}
