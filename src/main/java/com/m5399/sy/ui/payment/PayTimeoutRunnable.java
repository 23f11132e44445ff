/*
 * Handles the timeout on the UI thread. It shows a timeout toast, hides loading, stops the WebView
 * and drops the page's reference to it.
 */
package com.m5399.sy.ui.payment;

class PayTimeoutRunnable implements Runnable {

    final PayTimeoutTask timeoutTask;

    PayTimeoutRunnable(PayTimeoutTask timeoutTask){
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void run() {
        timeoutTask.page.showToast("支付超时");
        timeoutTask.page.dismissLoading();
        timeoutTask.page.webView.stopLoading();
        timeoutTask.page.webView = null;
    }

}
