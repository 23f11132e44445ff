/*
 * RxJava error action for the token-login path in PasswordLoginDialog.
 */
package com.m5399.sy.ui.account2;

import rx.functions.Action1;

class LoginErrorCallback implements Action1 {
    final PasswordLoginDialog dialog;

    LoginErrorCallback(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable e) {
        // Empties the password field so the mask string is gone and the next submit needs a typed
        // password, then passes the error to the dialog and hides loading.
        dialog.setTextById(dialog.editPwd, "");
        dialog.handleError(e);
        dialog.dismissLoading();
    }
}
