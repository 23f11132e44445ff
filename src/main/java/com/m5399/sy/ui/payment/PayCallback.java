/*
 * Turns pay results into toasts and SdkContext.callback calls that carry the page's orderNo.
 * Success also destroys the page and reports payInfo.ext alongside the order number.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.common.utils.UI;
import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;

import tac.lib.pay.Pay;

class PayCallback implements Pay.Callback {

    final PaymentPage page;

    PayCallback(PaymentPage page){
        this.page = page;
    }

    @Override
    public void onSucceed() {
        UI.showToast(SdkContext.activity, "支付成功");
        page.destroy();
        // orderNo and payInfo are read after destroy, so these fields must still hold their values
        // at that point.
        SdkContext.callback.onPay(page.orderNo, page.payInfo.ext);
    }

    @Override
    public void onPaying() {

    }

    @Override
    public void onError(int i, String s) {
        // Reports the order number with code 202 rather than the library's message s. Cancel uses
        // 201.
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, page.orderNo);
    }

    @Override
    public void onCancel() {
        UI.showToast(SdkContext.activity, "支付取消");
        SdkContext.callback.onError(Sdk.ERROR_PAYMENT_CANCELED, page.orderNo);
    }

}
