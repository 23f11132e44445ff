/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.util;

/** Debug, info and error log marks; the stand-in writes nothing. */
public final class x {
    public static void b() {
    }

    public static void c() {
    }

    public static void e() {
    }
}
