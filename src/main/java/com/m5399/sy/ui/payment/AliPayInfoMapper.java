/*
 * Maps the alipay order response to its ReAliPayInfo payload through HttpManager.unwrap.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.ReAliPayInfo;

import rx.functions.Func1;

class AliPayInfoMapper implements Func1<Response<ReAliPayInfo>, ReAliPayInfo> {

    final PaymentPage page;

    AliPayInfoMapper(PaymentPage page){
        this.page = page;
    }

    /**
     * An exception thrown here becomes an RxJava onError, which routes it to AliPayErrorAction.
     */
    public ReAliPayInfo toAliPayInfo(Response<ReAliPayInfo> response) {
        return HttpManager.unwrap(response);
    }

    @Override
    public ReAliPayInfo call(Response<ReAliPayInfo> response) {
        return toAliPayInfo(response);
    }

}
