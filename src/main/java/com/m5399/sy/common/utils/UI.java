package com.m5399.sy.common.utils;

import android.content.Context;
import android.widget.Toast;

public class UI {

    private static long lastClickTime;

    /**
     * True when this click comes within 500 ms of the last one.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
