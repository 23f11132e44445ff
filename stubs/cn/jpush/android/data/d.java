/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.data;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/** A pushed message: its id (c), its type (o) and whether its files go to the shared folder (O). */
public abstract class d {
    public String c;
    public int o;
    public boolean O;

    public abstract void a(Context context);

    public abstract boolean a(Context context, JSONObject object);

    /** Whether the message's files are kept in the shared folder. */
    public boolean f() {
        return O;
    }

    /** Downloads the listed resources of a message; the stand-in has none to fetch. */
    static boolean a(List<String> files, Context context, String baseUrl, String messageId, boolean shared) {
        return files == null || files.isEmpty();
    }
}
