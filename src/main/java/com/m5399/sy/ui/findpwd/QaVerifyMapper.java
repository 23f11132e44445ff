/*
 * Turns the raw Response from answer verification into a QaVerify by delegating to
 * HttpManager.unwrap. Anything unwrap throws here reaches AnswerErrorAction through RxJava's error
 * path.
 */
package com.m5399.sy.ui.findpwd;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.QaVerify;

import rx.functions.Func1;

/* package */ class QaVerifyMapper implements Func1<Response<QaVerify>, QaVerify> {
    final InputAnswerPage page;

    QaVerifyMapper(InputAnswerPage page) {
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
