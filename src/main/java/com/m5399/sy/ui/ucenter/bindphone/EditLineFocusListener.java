/*
 * Focus listener on the code input that switches SecuritySettingsPage's codeLayoutId container
 * between the pressed and normal line drawables.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

import com.m5399.sy.common.utils.MResource;

class EditLineFocusListener implements View.OnFocusChangeListener {
    final SecuritySettingsPage owner;

    EditLineFocusListener(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This restyles the surrounding container rather than the focused view v.
        owner.setBackgroundById(owner.codeLayoutId, hasFocus ? MResource.getDrawableId(owner.context, "hd_edit_line_press") :
                MResource.getDrawableId(owner.context, "hd_edit_line_normal"));
    }
}
