package com.m5399.sy.sdk;

import com.m5399.sy.common.utils.ZLog;

import rx.Observer;

/**
 * The online ping's result matters to nobody: failures are only logged.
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
    }
}
