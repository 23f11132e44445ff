/*
 * Runnable that copies a fixed text to the clipboard through the web page, ready to be posted to
 * the UI thread.
 */
package com.m5399.sy.ui.ucenter;

class CopyTextTask implements Runnable {
    final HdWebView webView;
    private final String text;

    CopyTextTask(HdWebView webView, String text) {
        this.webView = webView;
        this.text = text;
    }

    public void run() {
        webView.copy(text);
    }
}
