/*
 * Maps the WAP order response to its ReWftPayInfo payload through HttpManager.unwrap.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.ReWftPayInfo;

import rx.functions.Func1;

class WapPayInfoMapper implements Func1<Response<ReWftPayInfo>, ReWftPayInfo> {

    final PaymentPage page;

    WapPayInfoMapper(PaymentPage page){
        this.page = page;
    }

    /**
     * Anything unwrap throws becomes an RxJava onError, so it reaches WapPayErrorAction instead of
     * WapPayAction.
     */
    public ReWftPayInfo toWftPayInfo(Response<ReWftPayInfo> response) {
        return HttpManager.unwrap(response);
    }

    @Override
    public ReWftPayInfo call(Response<ReWftPayInfo> response) {
        return toWftPayInfo(response);
    }
}
