/*
 * Handles a created WAP order by storing its order number on the page. It then starts the plugin's
 * H5 pay with the token and the trade type captured at construction.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.model.ReWftPayInfo;
import com.m5399.sy.sdk.SdkContext;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import rx.functions.Action1;

class WapPayAction implements Action1<Object> {

    final PaymentPage page;
    private final String tradeType;

    WapPayAction(PaymentPage page, String tradeType){
        this.page = page;
        this.tradeType = tradeType;
    }

    @Override
    public void call(Object reWftPayInfo) {
        page.dismissLoading();
        ReWftPayInfo o = (ReWftPayInfo) reWftPayInfo;
        // Stored before the plugin starts, so that onPayback can query this order later.
        page.orderNo = o.order;
        RequestMsg msg = new RequestMsg();
        //token_id
        msg.setTokenId(o.tokenId);
        //支付类型
        msg.setTradeType(tradeType);
        //调用WAP支付
        PayPlugin.unifiedH5Pay(SdkContext.activity, msg);
    }

}
