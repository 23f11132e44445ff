/*
 * Maps the payBySft order response to its ReSftPayInfo payload through HttpManager.unwrap.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.ReSftPayInfo;

import rx.functions.Func1;

class SftPayInfoMapper implements Func1<Response<ReSftPayInfo>, ReSftPayInfo> {

    final PaymentPage page;

    SftPayInfoMapper(PaymentPage page){
        this.page = page;
    }

    /**
     * An exception thrown here becomes an RxJava onError, which routes it to SftPayErrorAction.
     */
    public ReSftPayInfo toSftPayInfo(Response<ReSftPayInfo> response) {
        return HttpManager.unwrap(response);
    }

    @Override
    public ReSftPayInfo call(Response<ReSftPayInfo> response) {
        return toSftPayInfo(response);
    }

}
