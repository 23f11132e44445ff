/*
 * Click listener that forwards clicks to ChangePhonePage.submitChangeCode, the same target that
 * SubmitCodeClickListener calls.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class SubmitAnswerClickListener implements View.OnClickListener {
    final ChangePhonePage page;

    SubmitAnswerClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submitChangeCode(v);
    }
}
