package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccountJobsTest extends SdkTestBase {

    @Test
    public void oneKeyRegisterLogsTheGameIn() throws Exception {
        SDK.login(true);
        click("hd_btn_one_key_login");
        await(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0).startsWith("login "));
        assertTrue(SDK.isLogined());
    }
}
