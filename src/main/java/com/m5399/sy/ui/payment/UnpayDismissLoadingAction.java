/*
 * Completion action for the union order request. It hides the page's loading indicator.
 */
package com.m5399.sy.ui.payment;

import rx.functions.Action0;

class UnpayDismissLoadingAction implements Action0 {

    final PaymentPage page;

    UnpayDismissLoadingAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
    }

}
