/*
 * Failure step of the pay chain; it dismisses the loading dialog and tells the callback that the
 * pay failed (202).
 */
package com.m5399.sy;

import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.ui.LoadingDialogManager;

import rx.functions.Action1;

class PayErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        onPayFailed(throwable);
    }

    public void onPayFailed(Throwable throwable) {
        LoadingDialogManager.dismissLoading();
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, throwable.getMessage());
    }
}
