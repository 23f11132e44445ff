/*
 * Runnable that starts the activity built by Intents.openLink for a URL, from the web page's
 * activity.
 */
package com.m5399.sy.ui.ucenter;

import com.m5399.sy.common.utils.Intents;

class OpenLinkTask implements Runnable {
    final HdWebView webView;
    private final String url;

    OpenLinkTask(HdWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public void run() {
        webView.dialog.activity.startActivity(Intents.openLink(url));
    }
}
