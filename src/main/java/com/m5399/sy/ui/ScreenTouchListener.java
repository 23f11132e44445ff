/*
 * Touch listener for content supplied as a View: each touch resets the window brightness to system
 * control without consuming the event.
 */
package com.m5399.sy.ui;

import android.view.MotionEvent;
import android.view.View;

class ScreenTouchListener implements View.OnTouchListener {
    final DialogPresenter presenter;

    ScreenTouchListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        presenter.dialog.resetScreenBrightness();
        return false;
    }
}
