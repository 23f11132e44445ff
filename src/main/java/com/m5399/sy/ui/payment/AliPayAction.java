/*
 * Stores the alipay order number on the page and hides loading. It then passes the order's para
 * string to Pay.alipay with the dialog's activity.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.model.ReAliPayInfo;

import rx.functions.Action1;

import tac.lib.pay.Pay;

class AliPayAction implements Action1<Object> {

    final PaymentPage page;

    AliPayAction(PaymentPage page){
        this.page = page;
    }

    @Override
    public void call(Object reAliPayInfo) {
        page.orderNo = ((ReAliPayInfo)reAliPayInfo).order;
        page.dismissLoading();
        Pay.alipay(page.dialog.activity, ((ReAliPayInfo)reAliPayInfo).para);
    }

}
