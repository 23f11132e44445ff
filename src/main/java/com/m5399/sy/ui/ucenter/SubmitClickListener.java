/*
 * Click handler that sends the submit button to SetNicknamePage.submitNickname for checking and
 * saving.
 */
package com.m5399.sy.ui.ucenter;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SetNicknamePage page;

    SubmitClickListener(SetNicknamePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.submitNickname();
    }
}
