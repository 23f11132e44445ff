/*
 * Receives the splash timer's events: the tick goes to an empty onTick hook, completion finishes
 * the splash activity, and errors are ignored.
 */
package com.m5399.sy.ui;

import rx.Subscriber;

class SplashSubscriber extends Subscriber {
    final SdkSplashActivity activity;

    SplashSubscriber(SdkSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        onTick((Long) o);
    }

    public void onTick(Long l) {

    }
}
