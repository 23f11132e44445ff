/*
 * Runnable that leaves the web page; the script call that closes the page posts it.
 */
package com.m5399.sy.ui.ucenter;

class FinishTask implements Runnable {
    final HdWebView webView;

    FinishTask(HdWebView webView) {
        this.webView = webView;
    }

    public void run() {
        webView.onBack();
    }
}
