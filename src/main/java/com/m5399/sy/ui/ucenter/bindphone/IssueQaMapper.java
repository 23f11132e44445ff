/*
 * Rx map step for SecuritySettingsPage's answer verification. It casts the raw item to
 * Response<QaVerify> and returns HttpManager.unwrap's result for IssueTokenSetter.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.QaVerify;

import rx.functions.Func1;

class IssueQaMapper implements Func1 {
    final SecuritySettingsPage owner;

    IssueQaMapper(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object response) {
        // Raw Func1 requires this cast; the owner field is not used.
        return map((Response<QaVerify>) response);
    }

    public QaVerify map(Response<QaVerify> response) {
        return HttpManager.unwrap(response);
    }
}
