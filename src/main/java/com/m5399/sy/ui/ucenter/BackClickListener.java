/*
 * Handles the title back button for the web page: it steps back through web history first, and
 * only leaves the page when no history remains.
 */
package com.m5399.sy.ui.ucenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HdWebView webView;

    BackClickListener(HdWebView webView) {
        this.webView = webView;
    }

    public void onClick(View v) {
        if (webView.webView.canGoBack()) {
            webView.webView.goBack();
        } else {
            webView.onBack();
        }
    }
}
