/*
 * Holds one app-private shared preferences file; init must run before prefs is read, or prefs
 * stays null.
 */
package com.m5399.sy.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("hd_prefs", Context.MODE_PRIVATE);
    }
}
