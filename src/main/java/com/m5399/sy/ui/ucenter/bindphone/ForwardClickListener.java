/*
 * Click handler that hands each clicked view straight to the security settings page's submitIssueAnswer
 * method.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final SecuritySettingsPage page;

    ForwardClickListener(SecuritySettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submitIssueAnswer(v);
    }
}
