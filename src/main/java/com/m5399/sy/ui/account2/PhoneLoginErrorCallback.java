/*
 * RxJava error action for the token-login path in PhoneLoginDialog.
 */
package com.m5399.sy.ui.account2;

import rx.functions.Action1;

class PhoneLoginErrorCallback implements Action1 {
    final PhoneLoginDialog dialog;

    PhoneLoginErrorCallback(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable e) {
        // Empties the code field so the mask string is gone and the next submit needs a typed
        // code, then passes the error to the dialog and hides loading.
        dialog.setTextById(dialog.editCode, "");
        dialog.handleError(e);
        dialog.dismissLoading();
    }
}
