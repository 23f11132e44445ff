/*
 * Converts between dp and pixels with the system display density and rounds to the nearest whole
 * number: at density 2.0, 10.3 dp gives (int)(20.6 + 0.5) = 21 px.
 */
package com.m5399.sy.common.utils;

import android.content.res.Resources;

public class Device {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
