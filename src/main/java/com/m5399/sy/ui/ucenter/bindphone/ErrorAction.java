/*
 * Failure callback for ChangePhonePage requests: passes the throwable to the page's handleError,
 * then dismisses the loading indicator.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {

    final ChangePhonePage page;

    ErrorAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        page.handleError(throwable);
        page.dismissLoading();
    }
}
