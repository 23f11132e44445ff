/*
 * Final step of the crash upload: completion reports success to Crasher's callback, which then
 * deletes the sent files, and any error reports failure so they are kept.
 */
package com.m5399.sy;

import com.m5399.sy.common.utils.Crasher;

import rx.Subscriber;

class ReportSubscriber extends Subscriber<Void> {
    final SDK.SdkReporter reporter;
    private final Crasher.IReporterCallback callback;

    ReportSubscriber(SDK.SdkReporter reporter, Crasher.IReporterCallback callback) {
        super();
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        callback.onback(true);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        callback.onback(false);
    }

    @Override
    public void onNext(Void aVoid) {
    }
}
