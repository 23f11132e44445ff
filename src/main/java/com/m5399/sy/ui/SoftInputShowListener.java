/*
 * Deferred keyboard request from showSoftInput. Once the dialog is shown, it focuses the stored
 * EditText and forces the soft keyboard open through the presenter's dialog.
 */
package com.m5399.sy.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class SoftInputShowListener implements DialogInterface.OnShowListener {
    final DialogPresenter presenter;
    private final EditText editText;

    SoftInputShowListener(DialogPresenter presenter, EditText editText) {
        this.presenter = presenter;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        presenter.dialog.setSoftInputVisible(editText, true);
    }
}
