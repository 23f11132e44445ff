/*
 * Failure step of the pay chain; it only dismisses the loading dialog and tells the callback
 * nothing.
 */
package com.m5399.sy;

import com.m5399.sy.ui.LoadingDialogManager;

import rx.functions.Action1;

class PayErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        onPayFailed(throwable);
    }

    public void onPayFailed(Throwable throwable) {
        LoadingDialogManager.dismissLoading();
    }
}
