/*
 * Turns the raw Response from phone code verification into a QaVerify by delegating to
 * HttpManager.unwrap. Anything unwrap throws here reaches PhoneCodeErrorAction through RxJava's
 * error path.
 */
package com.m5399.sy.ui.findpwd;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.QaVerify;

import rx.functions.Func1;

/* package */ class PhoneCodeVerifyMapper implements Func1<Response<QaVerify>, QaVerify> {
    final InputPhoneCodePage page;

    PhoneCodeVerifyMapper(InputPhoneCodePage page) {
        this.page = page;
    }

    @Override
    public QaVerify call(Response<QaVerify> response) {
        return toQaVerify(response);
    }

    public QaVerify toQaVerify(Response<QaVerify> response) {
        return HttpManager.unwrap(response);
    }
}
