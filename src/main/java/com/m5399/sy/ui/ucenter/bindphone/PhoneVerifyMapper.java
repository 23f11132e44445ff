/*
 * Rx map step for ChangePhonePage's phone verification request. It casts the raw item to
 * Response<QaVerify> and returns the QaVerify from HttpManager.unwrap.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.QaVerify;

import rx.functions.Func1;

class PhoneVerifyMapper implements Func1 {
    final ChangePhonePage page;

    PhoneVerifyMapper(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public Object call(Object response) {
        // Func1 is used raw here, so the cast to the typed response happens in this method. The
        // stored page is never read.
        return map((Response<QaVerify>) response);
    }

    public QaVerify map(Response<QaVerify> response) {
        return HttpManager.unwrap(response);
    }
}
