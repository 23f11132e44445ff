package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.m5399.sy.data.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends SdkTestBase {

    @Test
    public void oneKeyRegisterLogsTheGameIn() throws Exception {
        SDK.login(true);
        click("hd_btn_one_key_login");
        await(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0).startsWith("login "));
        assertTrue(SDK.isLogined());
    }

    @Test
    public void passwordLoginShowsTheServersErrorThenLogsIn() throws Exception {
        post("/reg/user.api", "user=player01&password=secret1");
        open(2009);
        type("hd_edit_phone_or_name", "player01");
        type("hd_edit_pwd", "wrong12");
        click("hd_btn_normal_login");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.isEmpty());
        type("hd_edit_pwd", "secret1");
        click("hd_btn_normal_login");
        await(() -> SDK.isLogined());
        assertEquals("player01", AccountManager.getInstance().user.user);
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        open(2005);
        type("hd_edit_account_name", "newplayer");
        type("hd_edit_pwd", "abc123");
        click("hd_btn_quick_login");
        await(() -> SDK.isLogined());
        assertEquals("newplayer", AccountManager.getInstance().user.user);
        assertTrue(events.get(0).startsWith("login "));
    }

    @Test
    public void registerRejectsAnAllDigitAccountBeforeAsking() throws Exception {
        open(2005);
        type("hd_edit_account_name", "12345678");
        type("hd_edit_pwd", "abc123");
        click("hd_btn_quick_login");
        assertEquals("账号格式不正确，请输入6~16位字母、数字或组合", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCodeLogin() throws Exception {
        open(2008);
        type("hd_edit_phone", "13800000001");
        click("hd_btn_get_phone_dode");
        await(() -> server.codeFor("13800000001", 1) != null);
        type("hd_edit_code", server.codeFor("13800000001", 1));
        click("hd_btn_phone_login");
        await(() -> SDK.isLogined());
        assertEquals("13800000001", AccountManager.getInstance().user.phone);
    }

    @Test
    public void logoutTellsTheGame() throws Exception {
        loginAs("leaver01", "secret1");
        SDK.logout(true);
        assertTrue(events.toString(), events.contains("logout true"));
        assertTrue(!SDK.isLogined());
    }
}
