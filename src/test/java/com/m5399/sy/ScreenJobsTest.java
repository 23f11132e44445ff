package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.m5399.sy.data.Cache;
import com.m5399.sy.ui.SdkSplashActivity;
import com.m5399.sy.ui.view.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreenJobsTest extends SdkTestBase {

    @Test
    public void exitDialogShowsTheConfigBannerAndLogsOut() throws Exception {
        await(() -> Cache.getInstance().get(Cache.Key.CONFIG) != null);
        SDK.exit();
        assertEquals(1, ((BannerView) view("hd_exit_banner")).getAdapter().getCount());
        click("hd_btn_exit");
        assertTrue(events.contains("logout false"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initLoadsTheConfigAndTheSplashClosesItself() throws Exception {
        await(() -> Cache.getInstance().get(Cache.Key.CONFIG) != null);
        SDK.showSdkSplash(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkSplashActivity.class.getName(), started.getComponent().getClassName());
        SdkSplashActivity splash = Robolectric.buildActivity(SdkSplashActivity.class, started).setup().get();
        await(splash::isFinishing);
    }
}
