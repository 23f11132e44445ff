/*
 * Error handler for the changePassword call: it hides the loading indicator, then hands the
 * throwable to the page's own handleError.
 */
package com.m5399.sy.ui.account;

import rx.functions.Action1;

class PasswordErrorAction implements Action1<Throwable> {
    final ChangePasswordPage page;

    PasswordErrorAction(final ChangePasswordPage page) {
        this.page = page;
    }

    public void call(Throwable e) {
        handleError(e);
    }

    public void handleError(Throwable e) {
        page.dismissLoading();
        page.handleError(e);
    }
}
