/*
 * Click listener that forwards each click to ChangePhonePage.submitChangeCode, passing the clicked
 * view.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SubmitCodeClickListener implements View.OnClickListener {
    final ChangePhonePage page;

    SubmitCodeClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submitChangeCode(v);
    }
}
