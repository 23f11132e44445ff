/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.data;

import android.content.Context;

import org.json.JSONObject;

final class p {
    /** The message's content object under the given key, or null. */
    static JSONObject a(Context context, String messageId, JSONObject object, String key) {
        return object.optJSONObject(key);
    }

    /** Whether the text is a web address. */
    static boolean a(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Whether the message asks to be shown in the app at once. */
    static boolean a(boolean showNow, int delay, Context context) {
        return showNow && delay == 0;
    }
}
