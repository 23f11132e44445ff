/*
 * Header close-button listener: destroys the presenter, which dismisses its dialog and drops its
 * references.
 */
package com.m5399.sy.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DialogPresenter presenter;

    CloseClickListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.destroy();
    }
}
