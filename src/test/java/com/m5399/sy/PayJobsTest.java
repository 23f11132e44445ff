package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class PayJobsTest extends SdkTestBase {

    @Test
    public void payBeforeLoginTellsTheGameNotLoggedIn() {
        SDK.pay(6, "ext", "Gem", "s1");
        assertEquals("[error 101]", events.toString());
    }

    @Test
    public void payOfflineTellsTheGameNoNetwork() throws Exception {
        loginAs("offline1", "secret1");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SDK.pay(6, "ext", "Gem", "s1");
        assertEquals("error 102", events.get(events.size() - 1));
    }

    @Test
    public void alipayOrderIsCreatedAndStaysUnpaid() throws Exception {
        loginAs("payer01", "secret1");
        SDK.pay(6, "ext", "Gem", "s1");
        await(() -> view("hd_btn_pay_alipay") != null && view("hd_btn_pay_alipay").getVisibility() == View.VISIBLE);
        assertEquals("6元", ((TextView) view("hd_txt_pay_value")).getText().toString());
        click("hd_btn_pay_alipay");
        await(() -> events.contains("error 201"));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("pay ")));
    }

    @Test
    public void refusedOrderTellsTheGamePayFailed() throws Exception {
        loginAs("payer02", "secret1");
        SDK.pay(0, "ext", "Gem", "s1");
        await(() -> view("hd_btn_pay_alipay") != null);
        click("hd_btn_pay_alipay");
        await(() -> events.contains("error 202"));
    }
}
