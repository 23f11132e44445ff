/*
 * Focus listener for the second code field that swaps the underline drawable of its surrounding
 * layout, twoCodeLayoutId, between pressed and normal.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

import com.m5399.sy.common.utils.MResource;

class TwoCodeLineFocusListener implements View.OnFocusChangeListener {

    final ChangePhonePage page;

    TwoCodeLineFocusListener(ChangePhonePage page) {
        this.page = page;
    }

    /**
     * Both drawables are looked up by name on every focus change.
     */
    @Override
    public void onFocusChange(final View view, boolean focus) {
        // 输入框获得焦点，改变输入框下面线条
        page.setBackgroundById(page.twoCodeLayoutId, focus ? MResource.getDrawableId(page.context, "hd_edit_line_press") : MResource
                .getDrawableId(page.context, "hd_edit_line_normal"));
    }
}
