/*
 * Dialog page hosting a web view that either loads an advert URL directly or posts a signed login
 * form to an OAuth endpoint, carrying the target news or card URL. It passes itself to
 * registerInterface, and its invoke* methods take and return JSONObject. Each of those methods
 * returns at once and posts any view or clipboard work as a small Runnable to the activity's UI
 * thread. Those tasks and BackClickListener read the shared webView field, which init assigns only
 * when arguments are present.
 */
package com.m5399.sy.ui.ucenter;

import alio.jswebview.engine.view.MWebView;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.m5399.sy.common.utils.Encrypt;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.Config;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@TargetApi(11)
public class HdWebView extends DialogPresenter {
    /**
     * Argument keys: TITLE holds the page title, and ADVERT, NEWS and CARD each carry the URL to
     * show.
     */
    public static final String TITLE = "TITLE";
    public static final String ADVERT_URL = "ADVERT";
    public static final String CARD_URL = "CARD";
    public static final String NEWS_URL = "NEWS";
    /**
     * Assigned in init, and package-visible so the back button and the Runnable tasks can reach
     * its history.
     */
    MWebView webView;
    /**
     * Fetched on the first copy and reused after that.
     */
    private ClipboardManager clipboardManager;

    
    public HdWebView(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_web"));
    }

    @Override
    protected void init() {
        // With no arguments nothing is set up: webView stays null, and no title or back handler is
        // installed.
        if (getArguments() == null) {
            return;
        }
        
        webView = (MWebView)findView(MResource.getId(context, "hd_webview"));
        setTitle(getArguments().getString(TITLE));
        webView.registerInterface(this);
        webView.requestFocusFromTouch();
        
        // ADVERT takes priority over the other keys and is loaded with a plain GET, without
        // signing.
        if (getArguments().containsKey(ADVERT_URL)) {
            String url = getArguments().getString(ADVERT_URL);
            webView.loadUrl(url);
        } else {
            Config config = (Config)Cache.getInstance().get(Cache.Key.CONFIG);
            // When no config is cached, a fixed fallback endpoint is used.
            String oauthUrl = config != null ? config.url.oauth : "https://api.example/oauth.api";
            
            String requestUrl;
            // NEWS is preferred over CARD when both are present.
            if (getArguments().containsKey(NEWS_URL)) {
                requestUrl = getArguments().getString(NEWS_URL);
            } else {
                requestUrl = getArguments().getString(CARD_URL);
            }

            String postData = buildSignedUrl(requestUrl);
            // The signed query string is sent as the POST body, so the user id, signature and
            // target URL go to the OAuth endpoint rather than to the target page.
            webView.postUrl(oauthUrl, postData.getBytes());
        }

        setTitleBack(MResource.getDrawableId(context, "hd_icon_back_switch"), new BackClickListener(this));
    }
    
    /**
     * Uses the same signing as CustomerServicePage: sign is the MD5 of userId, token and seconds
     * joined as text, so 7, "t" and 1000 give md5("7t1000").
     */
    private String buildSignedUrl(String url) {
        long time = System.currentTimeMillis() / 1000;
        int userId = AccountManager.getInstance().user.userId;
        String userToken = AccountManager.getInstance().getToken();
        StringBuffer sb = new StringBuffer();
        
        sb.append("user_id=").append(userId);
        sb.append("&time=").append(time);
        sb.append("&sign=").append(Encrypt.md5(userId + userToken + time));
        sb.append("&url=").append(url);
        
        return sb.toString();
    }
    
    /*********************** API 接口  ***********************/
    public JSONObject invokeGetUserInfoFunction(JSONObject jb) {
        // With no logged-in user it opens the account dialog and returns an empty object that has
        // no code key.
        if (AccountManager.getInstance().user == null) {
            dialog.activity.runOnUiThread(new OpenDialogTask(this));
            return new JSONObject();
        }
        
        // userId is sent as a string, and code 1 marks success.
        Map map = new HashMap();
        map.put("userId", String.valueOf(AccountManager.getInstance().user.userId));
        map.put("userToken", AccountManager.getInstance().getToken());
        map.put("code", "1");
        
        return new JSONObject(map);
    }
    
    /**
     * The reply comes back before the title is actually set, because the task runs later on the UI
     * thread.
     */
    public JSONObject invokeSetTitleFunction(JSONObject jb) {
        String title = jb.optString("title");
        dialog.activity.runOnUiThread(new SetTitleTask(this, title));
        
        Map map = new HashMap();
        map.put("code", "1");
        
        return new JSONObject(map);
    }
    
    /**
     * Closes the whole page, unlike invokeH5GoBackFunction, which only steps back in web history.
     */
    public JSONObject invokeUiGoBackFunction(JSONObject jb) {
        dialog.activity.runOnUiThread(new FinishTask(this));
        
        Map map = new HashMap();
        map.put("code", "1");
        
        return new JSONObject(map);
    }

    /** 网页内后退 */
    public JSONObject invokeH5GoBackFunction(JSONObject jb) {
        dialog.activity.runOnUiThread(new GoBackTask(this));
        
        Map map = new HashMap();
        map.put("code", "1");
        
        return new JSONObject(map);
    }

    /** 点击复制 */
    public JSONObject invokeClipCopyFunction(JSONObject jb) {
        // A missing card key gives an empty string from optString, and that empty string is still
        // copied.
        String card = jb.optString("card");
        dialog.activity.runOnUiThread(new CopyTextTask(this, card));
        
        Map map = new HashMap();
        map.put("code", "1");
        
        return new JSONObject(map);
    }

    /** 打开外链(调用手机浏览器) */
    public JSONObject invokeOutWebViewFunction(JSONObject jb) {
        // url defaults to an empty string when absent and is still passed to Intents.openLink.
        String url = jb.optString("url");
        dialog.activity.runOnUiThread(new OpenLinkTask(this, url));
        
        Map map = new HashMap();
        map.put("code", "1");
        
        return new JSONObject(map);
    }
    
    /**
     * The clip is labelled "card", and a toast confirms each copy.
     */
    public void copy(String content) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        
        ClipData clip = ClipData.newPlainText("card", content);
        clipboardManager.setPrimaryClip(clip);
        
        UI.showToast(context, "复制成功");
    }
    
}
