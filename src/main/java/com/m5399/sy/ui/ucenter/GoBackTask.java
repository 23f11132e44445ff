/*
 * Runnable that steps back one entry in web history and does nothing when there is none.
 */
package com.m5399.sy.ui.ucenter;

class GoBackTask implements Runnable {
    final HdWebView webView;

    GoBackTask(HdWebView webView) {
        this.webView = webView;
    }

    public void run() {
        if (webView.webView.canGoBack()) {
            webView.webView.goBack();
        }
    }
}
