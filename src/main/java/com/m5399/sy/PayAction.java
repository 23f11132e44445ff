/*
 * Success step of the pay chain: it dismisses the loading dialog, caches the channel, then calls
 * SDK.startPay with the stored arguments.
 */
package com.m5399.sy;

import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.PayChannel;
import com.m5399.sy.ui.LoadingDialogManager;

import rx.functions.Action1;

class PayAction implements Action1<PayChannel> {
    private final String extraData;
    private final String productName;
    private final String productId;
    private final int amount;

    PayAction(int amount, String productId, String productName, String extraData) {
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.extraData = extraData;
    }

    @Override
    public void call(PayChannel response) {
        LoadingDialogManager.dismissLoading();
        // Must come before startPay, which reads the channel from the cache when productName is
        // empty.
        Cache.getInstance().put(Cache.Key.PAY_CHANNEL, response);
        SDK.startPay(amount, productId, productName, extraData);
    }
}
