package com.m5399.sy.ui.payment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m5399.sy.common.utils.ActivityUtils;

class PayWebViewClient extends WebViewClient {

    final PaymentPage page;

    PayWebViewClient(PaymentPage page){
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        page.showLoading();
        if (url.contains("weixin://")) {
            page.dismissLoading();
            ActivityUtils.callWeixinPay(page.dialog.activity, url);
        }
        // The default WebViewClient returns false, so the WebView still loads the URL itself, even
        // after the handoff.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means any page with a certificate error fails to load.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
