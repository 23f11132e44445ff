/*
 * Handles a created union order by storing its order number. It then passes the token to Pay.unpay
 * with the dialog's activity and false.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.model.ReWftPayInfo;

import rx.functions.Action1;

import tac.lib.pay.Pay;

class WftUnpayAction implements Action1<Object> {

    final PaymentPage page;

    WftUnpayAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call(Object o) {
        page.dismissLoading();
        ReWftPayInfo info = (ReWftPayInfo) o;
        page.orderNo = info.order;
        Pay.unpay(page.dialog.activity, info.tokenId, false);
    }

}
