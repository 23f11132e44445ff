/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.data.d;

public final class m {
    /** Posts the message as a notification; the stand-in logs it. */
    public static void a(Context context, d message) {
        Log.i("push", "notify " + message.c);
    }
}
