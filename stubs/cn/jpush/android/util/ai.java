/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.util;

public final class ai {
    /** Whether the text is null or empty. */
    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }
}
