package com.m5399.sy.ui.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a configuration change (such as a rotation) the menu is put back at its saved position.
 */
class FloatingMenuReceiver extends BroadcastReceiver {
    final FloatingMenu menu;

    FloatingMenuReceiver(FloatingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        menu.restorePosition();
    }
}
