/*
 * Treats a successful order query as payment success. It hides loading and then runs the page's
 * payCallback.onSucceed.
 */
package com.m5399.sy.ui.payment;

import rx.functions.Action1;

class QueryResultAction implements Action1<Object> {

    final PaymentPage page;

    QueryResultAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call(Object o) {
        page.dismissLoading();
        if( page.payCallback != null ){
            page.payCallback.onSucceed();
        }
    }

}
