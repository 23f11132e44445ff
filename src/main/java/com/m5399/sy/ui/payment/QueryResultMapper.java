/*
 * Unwraps the order query response through HttpManager.unwrap. The Void value carries nothing, so
 * only whether the stream errors decides which action runs.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;

import rx.functions.Func1;

class QueryResultMapper implements Func1<Response<Void>, Void> {

    final PaymentPage page;

    QueryResultMapper(PaymentPage page){
        this.page = page;
    }

    public Void toQueryResult(Response<Void> response) {
        return HttpManager.unwrap(response);
    }

    @Override
    public Void call(Response<Void> response) {
        return toQueryResult(response);
    }

}
