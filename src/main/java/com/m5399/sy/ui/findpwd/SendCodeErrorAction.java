/*
 * Handles a failed request to send a phone code by dismissing the loading indicator sendCode
 * showed, then passing the throwable to the page's handleError.
 */
package com.m5399.sy.ui.findpwd;

import rx.functions.Action1;

/* package */ class SendCodeErrorAction implements Action1<Throwable> {
    final InputPhoneCodePage page;

    SendCodeErrorAction(InputPhoneCodePage page) {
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
