/*
 * Stand-in for the JS-bridge web view library: a plain WebView with JavaScript on. A page calls
 * window.jsBridge.call("setTitle", "{...}"), which runs the registered handler's
 * invokeSetTitleFunction(JSONObject) and returns its JSON result as a string.
 */
package alio.jswebview.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class MWebView extends WebView {

    public MWebView(Context context) {
        this(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void registerInterface(Object handler) {
        addJavascriptInterface(new Bridge(handler), "jsBridge");
    }

    static class Bridge {
        private final Object handler;

        Bridge(Object handler) {
            this.handler = handler;
        }

        @JavascriptInterface
        public String call(String function, String args) throws Exception {
            String name = "invoke" + Character.toUpperCase(function.charAt(0)) + function.substring(1) + "Function";
            Object result = handler.getClass().getMethod(name, JSONObject.class)
                    .invoke(handler, new JSONObject(args == null ? "{}" : args));
            return result == null ? null : result.toString();
        }
    }
}
