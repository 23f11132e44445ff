/*
 * Handles a failed account lookup by dismissing the page's loading indicator, then passing the
 * throwable to the page's own handleError.
 */
package com.m5399.sy.ui.findpwd;

import rx.functions.Action1;

/* package */ class AccountErrorAction implements Action1<Throwable> {
    final InputAccountPage page;

    AccountErrorAction(InputAccountPage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        page.dismissLoading();
        page.handleError(throwable);
    }
}
