/*
 * Shows the registration agreement in a web view. It first loads a bundled HTML asset. If a Config
 * is cached, it then loads that config's regProto URL instead.
 */
package com.m5399.sy.ui.account2;

import alio.jswebview.engine.view.MWebView;

import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * @module 注册协议
 * <p/>
 */
public class AgreementDialog extends DialogPresenter {
  private MWebView webView;

  public AgreementDialog(final BaseDialog dialog) {
    super(dialog);
    webView = new MWebView(this.context);
    setContentView(webView);
  }

  @Override protected void init() {
    setTitle("注册协议");
    hideTitleClose();
    // Registers this presenter with the web view before any page loads, so the interface is in
    // place for both the asset page and the remote page.
    webView.registerInterface(this);
    webView.requestFocusFromTouch();
    webView.loadUrl("file:///android_asset/agreement.html");

    // The config is read from Cache each time init runs. If it is null, the bundled asset stays on
    // screen.
    Config config = (Config) Cache.getInstance().get(Cache.Key.CONFIG);
    if (config != null) {
      final String URL = config.url.regProto;
      webView.loadUrl(URL);
    }
  }
}
