/*
 * Resolves resource ids at run time from a resource type and an entry name in the running app's
 * own package; each typed wrapper passes through getIdByName.
 */
package com.m5399.sy.common.utils;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK's code needs no R class of the host game.
 */
public class MResource {

    private static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource has that name and type, so a misspelled name
        // gives 0 instead of an exception. The lookup uses context.getPackageName, so the
        // resources must end up in the host app's package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getStringId(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, "style", name);
    }

    public static int getAnimId(Context context, String name) {
        return getIdByName(context, "anim", name);
    }

    public static int getArrayId(Context context, String name) {
        return getIdByName(context, "array", name);
    }
}
