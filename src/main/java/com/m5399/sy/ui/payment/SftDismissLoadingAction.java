/*
 * Completion action for the payBySft order request. It hides the page's loading indicator.
 */
package com.m5399.sy.ui.payment;

import rx.functions.Action0;

class SftDismissLoadingAction implements Action0 {

    final PaymentPage page;

    SftDismissLoadingAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
    }

}
