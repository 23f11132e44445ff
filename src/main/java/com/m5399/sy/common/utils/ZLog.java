/*
 * Logs messages under the one shared TAG through android.util.Log, with the calling class, method
 * and line number added to the front. Every public method does nothing while enable is false. Each
 * one calls format at the same stack depth, so format can find the caller's frame at a fixed
 * index.
 */
package com.m5399.sy.common.utils;

import android.util.Log;

public class ZLog {

    /**
     * Master switch: while it is false, every method returns without building the prefix or
     * writing to Log.
     */
    private static boolean enable = true;
    /**
     * Public and not final, so other code can change the tag for all later log lines.
     */
    public static String TAG = "m5399_log";

    public static void d(String message) {
        if (enable) {
            message = format(message);
            Log.d(TAG, message);
        }
    }

    /**
     * Same as d(String), but the throwable's stack trace is passed to Log.d with the formatted
     * text.
     */
    public static final void d(String s, Throwable throwable) {
        if (enable)
            Log.d(TAG, format(s), throwable);
    }

    public static void e(String message) {
        if (enable) {
            message = format(message);
            Log.e(TAG, message);
        }
    }

    public static void e(String message, Throwable e) {
        if (enable) {
            message = format(message);
            Log.e(TAG, message, e);
        }
    }

    public static void i(String message) {
        if (enable) {
            message = format(message);
            Log.i(TAG, message);
        }
    }

    public static void v(String message) {
        if (enable) {
            message = format(message);
            Log.v(TAG, message);
        }
    }

    public static void w(String message) {
        if (enable) {
            message = format(message);
            Log.w(TAG, message);
        }
    }

    // Prefixes the message with the simple class name, method and line of the code that called the log method.
    private static final String format(String message) {
        try {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Index 4 is taken to be the frame that called the public ZLog method, counting from
            // the platform's own getStackTrace frames, through format and the ZLog method. Calling
            // format from any other depth would label the wrong frame.
            StackTraceElement element = stackTraceElements[4];
            String clsName = element.getClassName();
            String[] clsNameFragments = clsName.split("[.]");
            clsName = clsNameFragments[clsNameFragments.length - 1];
            String methodName = element.getMethodName();
            int lineNum = element.getLineNumber();
            message = String.format("[%s.%s:%s]:%s", clsName, methodName, lineNum, message);
        } catch (Exception e) {
        }
        // On any exception, such as a stack shorter than five frames, the prefix step is skipped
        // and the message is returned unchanged.
        return message;
    }

}
