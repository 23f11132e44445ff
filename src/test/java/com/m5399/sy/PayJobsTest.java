/*
 * Drives SDK.pay and the pay dialog against the local server and checks what the game hears: an
 * error event with a number, or nothing at all. No flow reaches a real payment provider, so orders
 * end unpaid, cancelled, refused or timed out. The channels shown depend on the amount and on the
 * server's channel list; one test replaces the cached channel list, and another switches the
 * weixin channel through a system property.
 */
package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.PayChannel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayJobsTest extends SdkTestBase {

    @Test
    public void payBeforeLoginTellsTheGameNotLoggedIn() {
        SDK.pay(6, "ext", "Gem", "s1");
        // Before login the call fails at once, so exactly one event is recorded.
        assertEquals("[error 101]", events.toString());
    }

    @Test
    public void payOfflineTellsTheGameNoNetwork() throws Exception {
        loginAs("offline1", "secret1");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the pay call's error is the latest event.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SDK.pay(6, "ext", "Gem", "s1");
        assertEquals("error 102", events.get(events.size() - 1));
    }

    @Test
    public void alipayOrderIsCreatedAndStaysUnpaid() throws Exception {
        loginAs("payer01", "secret1");
        SDK.pay(6, "ext", "Gem", "s1");
        await(() -> view("hd_btn_pay_alipay") != null && view("hd_btn_pay_alipay").getVisibility() == View.VISIBLE);
        // The amount 6 is shown with its unit suffix.
        assertEquals("6元", ((TextView) view("hd_txt_pay_value")).getText().toString());
        click("hd_btn_pay_alipay");
        await(() -> events.contains("error 201"));
        // The alipay step cannot complete in a test, so the game gets an error and never a pay
        // event.
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("pay ")));
    }

    @Test
    public void aChannelOfZeroStillPays() throws Exception {
        loginAs("payer05", "secret1");
        // Even with a channel value of 0 in the cached list, the click after startPay needs no
        // wait, and the order still proceeds to the same unpaid error.
        Cache.getInstance().put(Cache.Key.PAY_CHANNEL, new Gson().fromJson("{\"channel\":[{\"id\":1,\"channel\":0}]}", PayChannel.class));
        SDK.startPay(6, "ext", "Gem", "s1");
        click("hd_btn_pay_alipay");
        await(() -> events.contains("error 201"));
    }

    @Test
    public void unionOrderIsCreatedAndStaysUnpaid() throws Exception {
        loginAs("payer03", "secret1");
        SDK.pay(30, "p30", "", "s2");
        await(() -> view("hd_btn_pay_union") != null && view("hd_btn_pay_union").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view("hd_btn_pay_qq").getVisibility());
        // For 30, the qq button is shown and the baidu button is hidden.
        assertEquals(View.GONE, view("hd_btn_pay_baidu").getVisibility());
        click("hd_btn_pay_union");
        await(() -> events.contains("error 201"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPayOrderLoadsItsPageAndTimesOut() throws Exception {
        loginAs("payer04", "secret1");
        // The property switches the weixin channel for this test only and is cleared even if the
        // wait fails.
        System.setProperty("pay.weixin.channel", "2");
        try {
            SDK.pay(30, "p30", "", "s2");
            await(() -> view("hd_btn_pay_weixin") != null && view("hd_btn_pay_weixin").getVisibility() == View.VISIBLE);
        } finally {
            System.clearProperty("pay.weixin.channel");
        }
        click("hd_btn_pay_weixin");
        // No page answers in a test web view, so the page's own 15-second timer ends the payment.
        await(30, () -> "支付超时".equals(ShadowToast.getTextOfLatestToast()));
        // A timeout sends the game neither a pay event nor an error event.
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("pay ") || e.startsWith("error ")));
    }

    @Test
    public void refusedOrderTellsTheGamePayFailed() throws Exception {
        loginAs("payer02", "secret1");
        // An amount of 0 is refused when the order is made, and the game is told the payment
        // failed.
        SDK.pay(0, "ext", "Gem", "s1");
        await(() -> view("hd_btn_pay_alipay") != null);
        click("hd_btn_pay_alipay");
        await(() -> events.contains("error 202"));
    }
}
