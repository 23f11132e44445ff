/*
 * Click handler that opens the question picker's drop-down on the security settings page, ignoring
 * clicks while no picker exists.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final SecuritySettingsPage page;

    ActionClickListener(SecuritySettingsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.questionPicker != null) {
            page.questionPicker.showDropDown();
        }
    }
}
