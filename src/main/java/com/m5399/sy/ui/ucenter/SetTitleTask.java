/*
 * Runnable that sets the web page's title, so a title sent by a script is applied on the UI
 * thread.
 */
package com.m5399.sy.ui.ucenter;

class SetTitleTask implements Runnable {
    final HdWebView webView;
    private final String title;

    SetTitleTask(HdWebView webView, String title) {
        this.webView = webView;
        this.title = title;
    }

    public void run() {
        webView.setTitle(title);
    }
}
