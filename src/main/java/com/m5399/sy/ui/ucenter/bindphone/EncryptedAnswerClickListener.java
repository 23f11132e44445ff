/*
 * Click listener that forwards each click to ChangePhonePage.submitEncryptedAnswer, passing along
 * the clicked view.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class EncryptedAnswerClickListener implements View.OnClickListener {

    final ChangePhonePage page;

    EncryptedAnswerClickListener(ChangePhonePage page) {
        this.page = page;
    }


    @Override
    public void onClick(View v) {
        page.submitEncryptedAnswer(v);
    }
}
