package com.m5399.sy;

import android.app.Activity;

/**
 * The game's activity, set by SDK.init.
 */
public class AppContext {
    public static Activity context;
}
