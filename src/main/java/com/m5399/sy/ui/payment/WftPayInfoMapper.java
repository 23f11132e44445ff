/*
 * Maps the union order response to its ReWftPayInfo payload through HttpManager.unwrap.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.ReWftPayInfo;

import rx.functions.Func1;

class WftPayInfoMapper implements Func1<Response<ReWftPayInfo>, ReWftPayInfo> {

    final PaymentPage page;

    WftPayInfoMapper(PaymentPage page){
        this.page = page;
    }

    /**
     * An exception thrown here becomes an RxJava onError, which routes it to WftUnpayErrorAction.
     */
    public ReWftPayInfo toWftUnpayInfo(Response<ReWftPayInfo> response) {
        return HttpManager.unwrap(response);
    }

    @Override
    public ReWftPayInfo call(Response<ReWftPayInfo> response) {
        return toWftUnpayInfo(response);
    }

}
