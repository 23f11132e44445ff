/*
 * Forwards every click to the page's submit method, which does its own input checks.
 */
package com.m5399.sy.ui.account;

import android.view.View;

class PasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordPage page;

    PasswordSubmitListener(final ChangePasswordPage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.submit();
    }
}
