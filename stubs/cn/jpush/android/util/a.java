/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a {
    /** Whether the package is installed. */
    public static boolean f(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The network type to report with a failed download. */
    public static String b(Context context, String url) {
        return "unknown";
    }

    /** Whether the app is in the foreground; the stand-in says no. */
    public static boolean b(Context context) {
        return false;
    }
}
