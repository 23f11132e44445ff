/*
 * Error callback for SecuritySettingsPage requests. It casts the raw item to Throwable, lets the
 * page handle the error, then hides the loading indicator.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action1;

class ErrorHandler implements Action1 {
    final SecuritySettingsPage owner;

    ErrorHandler(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        owner.handleError(throwable);
        owner.dismissLoading();
    }
}
