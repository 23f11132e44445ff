/*
 * Error action for payBySft orders. It hides loading and reports code 202 with the throwable's
 * message.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;

import rx.functions.Action1;

class SftPayErrorAction implements Action1 {

    final PaymentPage page;

    SftPayErrorAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives an Object, which is cast to Throwable.
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        page.dismissLoading();
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, throwable.getMessage());
    }

}
