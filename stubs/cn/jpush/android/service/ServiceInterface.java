/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.data.d;

public final class ServiceInterface {
    /** Reports a message's result code; the stand-in logs it. */
    public static void a(String messageId, int code, Context context) {
        Log.i("push", messageId + " " + code);
    }

    public static void a(String messageId, int code, String detail, Context context) {
        Log.i("push", messageId + " " + code + " " + detail);
    }

    /** Shows the message at once; the stand-in logs it. */
    public static void a(Context context, d message) {
        Log.i("push", "show " + message.c);
    }
}
