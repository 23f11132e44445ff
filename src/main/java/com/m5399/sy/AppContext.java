package com.m5399.sy;

import android.content.Context;

/**
 * The application context, set by SDK.init.
 */
public class AppContext {
    public static Context context;
}
