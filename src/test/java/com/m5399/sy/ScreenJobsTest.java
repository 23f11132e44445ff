/*
 * Checks screens outside the account dialogs: the exit dialog, an advert page opened the way its
 * banner opens it, and the splash activity. Tests that draw on the config wait for it first.
 */
package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.m5399.sy.data.Cache;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.ui.SdkSplashActivity;
import com.m5399.sy.ui.ucenter.HdWebView;
import com.m5399.sy.ui.view.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

public class ScreenJobsTest extends SdkTestBase {

    @Test
    public void exitDialogShowsTheConfigBannerAndLogsOut() throws Exception {
        await(() -> Cache.getInstance().get(Cache.Key.CONFIG) != null);
        SDK.exit();
        // The config supplies exactly one banner entry.
        assertEquals(1, ((BannerView) view("hd_exit_banner")).getAdapter().getCount());
        click("hd_btn_exit");
        // Exiting logs out with false and finishes the game's activity.
        assertTrue(events.contains("logout false"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advertPageSendsAGuestAskingForTheUserToLogin() throws Exception {
        Bundle advert = new Bundle();
        advert.putSerializable(HdWebView.TITLE, "活动");
        advert.putSerializable(HdWebView.ADVERT_URL, "http://127.0.0.1:" + server.port() + "/news.api");
        SdkContext.startActivity(SdkKey.ACTION_APP, 2003, advert); // as the exit dialog's banner opens it
        // The page exposes its bridge to JavaScript as jsBridge, and the test calls it by
        // reflection as a page script would.
        Object bridge = shadowOf((WebView) view("hd_webview")).getJavascriptInterface("jsBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // A guest's user info is an empty JSON object, and the call then brings up the login
        // dialog.
        assertEquals("{}", call.invoke(bridge, "getUserInfo", "{}"));
        await(() -> view("hd_btn_normal_login") != null);
    }

    @Test
    public void initLoadsTheConfigAndTheSplashClosesItself() throws Exception {
        await(() -> Cache.getInstance().get(Cache.Key.CONFIG) != null);
        SDK.showSdkSplash(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkSplashActivity.class.getName(), started.getComponent().getClassName());
        // The splash is built from the intent that was started, and it must then finish by itself.
        SdkSplashActivity splash = Robolectric.buildActivity(SdkSplashActivity.class, started).setup().get();
        await(splash::isFinishing);
    }
}
