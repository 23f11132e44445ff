/*
 * Stand-in for the JS-bridge web view library: a plain WebView with JavaScript on.
 */
package alio.jswebview.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MWebView extends WebView {

    public MWebView(Context context) {
        this(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
