/*
 * Runnable that opens account dialog 2009 over the web page's activity when a script asks for user
 * info while no user is logged in.
 */
package com.m5399.sy.ui.ucenter;

import com.m5399.sy.ui.account.AccountDialog;

class OpenDialogTask implements Runnable {
    final HdWebView webView;

    OpenDialogTask(HdWebView webView) {
        this.webView = webView;
    }

    public void run() {
        webView.openDialog(new AccountDialog(webView.dialog.activity, 2009));
    }
}
