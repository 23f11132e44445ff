package com.m5399.sy.ui;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the exit dialog's banner; the dialog takes no action on them.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ExitDialog dialog;

    PageChangeListener(ExitDialog dialog) {
        this.dialog = dialog;
    }
}
