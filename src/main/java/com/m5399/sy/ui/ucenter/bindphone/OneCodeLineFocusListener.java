/*
 * Focus listener that switches the background of ChangePhonePage's oneCodeLayoutId container
 * between the pressed and normal line drawables.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

import com.m5399.sy.common.utils.MResource;

class OneCodeLineFocusListener implements View.OnFocusChangeListener {
    final ChangePhonePage page;

    OneCodeLineFocusListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This restyles the container, not the focused view v.
        page.setBackgroundById(page.oneCodeLayoutId, hasFocus ? MResource.getDrawableId(page.context, "hd_edit_line_press") :
                MResource.getDrawableId(page.context, "hd_edit_line_normal"));
    }
}
