/*
 * Swaps all of a container's content for a single view.
 */
package com.m5399.sy.common.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewHepler {

    /**
     * Makes view the only child of root.
     */
    public static void replace(ViewGroup root, View view) {
        // A view that is still attached elsewhere must be detached first, because addView throws
        // when the child already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.removeAllViews();
        root.addView(view);
    }
}
