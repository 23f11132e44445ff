/*
 * Shows the splash layout and closes itself about one second after each resume. An RxJava timer on
 * the main thread feeds a SplashSubscriber, which calls finish when the timer completes. The
 * subscription is kept in a field so onDestroy can unsubscribe it, and every finish call plays the
 * forward enter and exit animations.
 */
package com.m5399.sy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.m5399.sy.common.utils.MResource;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SdkSplashActivity extends Activity {

    private Subscription timerSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getLayoutId(this, "hd_activity_splash"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the one-second countdown starts
        // again each time the activity comes back.
        timerSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new SplashSubscriber(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(MResource.getAnimId(getApplicationContext(), "hd_forward_in"),
                MResource.getAnimId(getApplicationContext(), "hd_forward_out"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerSubscription.unsubscribe();
        timerSubscription = null;
    }
}
