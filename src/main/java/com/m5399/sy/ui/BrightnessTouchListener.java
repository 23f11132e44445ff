/*
 * Touch listener for layout-inflated content: every touch sets the host window back to system
 * brightness and returns false, so the touch is not consumed.
 */
package com.m5399.sy.ui;

import android.view.MotionEvent;
import android.view.View;

class BrightnessTouchListener implements View.OnTouchListener {
    final DialogPresenter presenter;

    BrightnessTouchListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        presenter.dialog.resetScreenBrightness();
        return false;
    }
}
