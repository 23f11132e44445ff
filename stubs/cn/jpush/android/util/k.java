/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public final class k {
    /** The message's private folder. */
    public static String a(Context context, String messageId) {
        return context.getFilesDir() + File.separator + "rich" + File.separator + messageId + File.separator;
    }

    /** The message's shared folder. */
    public static String b(Context context, String messageId) {
        return context.getExternalFilesDir(null) + File.separator + "rich" + File.separator + messageId + File.separator;
    }
}
