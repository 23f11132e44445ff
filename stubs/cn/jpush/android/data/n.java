/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;

/** Handles a message that needs no download: it only reports the result code. */
final class n extends Thread {
    private final l message;
    private final Context context;
    private final int code;

    n(l owner, Context context, int code, l message) {
        this.message = message;
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        ServiceInterface.a(message.c, code, context);
    }
}
