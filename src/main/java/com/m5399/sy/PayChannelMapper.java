/*
 * Unwraps the pay channel response with HttpManager.unwrap so the pay chain emits a bare
 * PayChannel.
 */
package com.m5399.sy;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.PayChannel;

import rx.functions.Func1;

class PayChannelMapper implements Func1<Response<PayChannel>, PayChannel> {
    @Override
    public PayChannel call(Response<PayChannel> response) {
        return HttpManager.unwrap(response);
    }
}
