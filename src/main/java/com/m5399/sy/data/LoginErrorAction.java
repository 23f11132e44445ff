/*
 * Error handler for the device-id login. It passes the failure to the caller's callback when one
 * is given, and then clears owner.user, so a failed refresh leaves no current user.
 */
package com.m5399.sy.data;

import rx.functions.Action1;

class LoginErrorAction implements Action1<Throwable> {

    final AccountManager owner;
    private final Action1<Throwable> errorCallback;

    LoginErrorAction(AccountManager owner, Action1<Throwable> errorCallback) {
        this.owner = owner;
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable t) {
        if (errorCallback != null)
            errorCallback.call(t);
        owner.user = null;
    }

}
