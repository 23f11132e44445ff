/*
 * Walks through one game session in order, from one-key register through pay, the floating menu
 * and logout to exit, checking the callback events at each step.
 */
package com.m5399.sy.example;

import static org.junit.Assert.assertTrue;

import com.m5399.sy.SDK;
import com.m5399.sy.SdkTestBase;

import org.junit.Test;

/** The README's start: the example game runs each SDK step against the stand-in server. */
public class ExampleGameRun extends SdkTestBase {

    @Test
    public void runsEachStep() throws Exception {
        step("login: one-key register");
        SDK.login(true);
        click("hd_btn_one_key_login");
        await(() -> view("hd_txt_warn") != null); // once logged in, the SDK asks to bind a phone
        assertTrue(events.contains("login " + com.m5399.sy.data.AccountManager.getInstance().user.userId));

        step("pay 6 by alipay");
        SDK.pay(6, "ext", "Gem", "s1");
        await(() -> view("hd_btn_pay_alipay") != null);
        click("hd_btn_pay_alipay");
        // The local server never marks an order paid, so the step ends on error code 201 rather
        // than on a pay event.
        await(() -> events.contains("error 201"));

        step("floating menu shown, then hidden");
        SDK.floatingVisible(true);
        // Nothing is asserted here; the step only checks that both calls return.
        SDK.floatingVisible(false);

        step("logout");
        SDK.logout(true);
        assertTrue(events.contains("logout true"));

        step("exit dialog, exit");
        SDK.exit();
        click("hd_btn_exit");
        // Exit reports a logout with active false, unlike the one above.
        assertTrue(events.contains("logout false"));
    }

    private void step(String name) {
        System.out.println("game step: " + name);
    }
}
