/*
 * Completion action for the order query in onPayback. It hides the loading text shown while the
 * query runs.
 */
package com.m5399.sy.ui.payment;

import rx.functions.Action0;

class QueryDismissLoadingAction implements Action0 {

    final PaymentPage page;

    QueryDismissLoadingAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
    }

}
