/*
 * Does nothing when clicked; setTitleBack uses it in place of a null back listener.
 */
package com.m5399.sy.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DialogPresenter presenter;

    NoOpClickListener(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {

    }
}
