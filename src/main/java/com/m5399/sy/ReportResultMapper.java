/*
 * Unwraps the crash upload response with HttpManager.unwrap; the reporter field is only held.
 */
package com.m5399.sy;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;

import rx.functions.Func1;

class ReportResultMapper implements Func1<Response<Void>, Void> {
    final SDK.SdkReporter reporter;

    ReportResultMapper(SDK.SdkReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public Void call(Response<Void> response) {
        return HttpManager.unwrap(response);
    }
}
