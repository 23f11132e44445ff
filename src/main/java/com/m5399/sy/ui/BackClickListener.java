/*
 * Header back-button listener that passes clicks to the presenter's onBack, which pops page
 * history or destroys the presenter.
 */
package com.m5399.sy.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DialogPresenter presenter;

    BackClickListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onBack();
    }
}
