/*
 * RxJava map step for the changePassword call: call passes the response through toVoid to
 * HttpManager.unwrap. Anything unwrap throws goes to the subscriber's error action instead of the
 * success action.
 */
package com.m5399.sy.ui.account;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;

import rx.functions.Func1;

class PasswordResponseMapper implements Func1<Response<Void>, Void> {
    final ChangePasswordPage page;

    PasswordResponseMapper(final ChangePasswordPage page) {
        this.page = page;
    }

    @Override
    public Void call(Response<Void> res) {
        return toVoid(res);
    }

    public Void toVoid(Response<Void> res) {
        return HttpManager.unwrap(res);
    }
}
