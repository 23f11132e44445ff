/*
 * Records the order number, then loads the returned URL with its POST body through loadPayUrl.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.model.ReSftPayInfo;

import rx.functions.Action1;

class SftPayAction implements Action1<Object> {

    final PaymentPage page;

    SftPayAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call(Object reSftPayInfo) {
        ReSftPayInfo o = (ReSftPayInfo) reSftPayInfo;
        page.orderNo = o.order;
        // loadPayUrl shows the loading indicator again right after this.
        page.dismissLoading();
        page.loadPayUrl(o.url,o.post);
    }

}
