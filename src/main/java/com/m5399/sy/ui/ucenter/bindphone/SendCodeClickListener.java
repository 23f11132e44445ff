/*
 * Click listener that forwards each click to ChangePhonePage.sendPhoneCode, passing the clicked
 * view.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final ChangePhonePage page;

    SendCodeClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.sendPhoneCode(v);
    }
}
