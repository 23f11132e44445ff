/*
 * Rx map step for ChangePhonePage's answer verification request. It casts the raw item to
 * Response<QaVerify> and returns the QaVerify from HttpManager.unwrap.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.QaVerify;

import rx.functions.Func1;

class QaVerifyMapper implements Func1 {
    final ChangePhonePage page;

    QaVerifyMapper(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public Object call(Object response) {
        // Raw Func1 requires the cast here. The stored page is not used.
        return map((Response<QaVerify>) response);
    }

    public QaVerify map(Response<QaVerify> response) {
        return HttpManager.unwrap(response);
    }
}
