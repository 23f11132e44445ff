/*
 * Completion action for the alipay order request, which hides the page's loading indicator.
 */
package com.m5399.sy.ui.payment;

import rx.functions.Action0;

class DismissLoadingAction implements Action0 {

    final PaymentPage page;

    DismissLoadingAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
    }

}
