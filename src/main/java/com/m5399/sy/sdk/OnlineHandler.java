package com.m5399.sy.sdk;

import com.m5399.sy.common.utils.ZLog;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;

import rx.Observer;

/**
 * Unwraps the online ping's reply, so a forced-offline code (100) logs the user out through
 * HttpException; failures are logged.
 */
class OnlineHandler implements Observer<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ZLog.e("online", e);
    }

    @Override
    public void onNext(Object o) {
        HttpManager.unwrap((Response<?>) o);
    }
}
