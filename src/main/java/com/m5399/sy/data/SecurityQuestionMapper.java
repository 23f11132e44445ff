/*
 * Unwraps the bindSecurityQuestion response through HttpManager.unwrap. Only whether the call
 * succeeded matters downstream, since the payload is Void; call delegates to mapResponse.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;

import rx.functions.Func1;

class SecurityQuestionMapper implements Func1<Response<Void>, Void> {

    final AccountManager owner;

    SecurityQuestionMapper(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public Void call(Response<Void> voidResponse) {
        return mapResponse(voidResponse);
    }

    public Void mapResponse(Response<Void> response) {
        return HttpManager.unwrap(response);
    }

}
