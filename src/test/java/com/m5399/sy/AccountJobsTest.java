/*
 * Drives the account dialogs end to end through SdkTestBase. Each test opens pages by number,
 * types into and clicks views found by resource name, and then waits on the events the game
 * receives, on toasts and on the SDK's login state. Accounts are created up front by posting to
 * the local server's register endpoint or through loginAs. The tests cover one-key, password,
 * phone-code and register logins, input rules that are checked before any request, logout, the
 * remembered-account list and the agreement page.
 */
package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.localdb.UserDatabase;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AccountJobsTest extends SdkTestBase {

    @Test
    public void oneKeyRegisterLogsTheGameIn() throws Exception {
        SDK.login(true);
        click("hd_btn_one_key_login");
        // Login completes asynchronously, so the test waits for the first game event before
        // checking it.
        await(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0).startsWith("login "));
        assertTrue(SDK.isLogined());
    }

    @Test
    public void passwordLoginShowsTheServersErrorThenLogsIn() throws Exception {
        // Registers the account on the server directly, so the dialog has a user to log in as.
        post("/reg/user.api", "user=player01&password=secret1");
        open(2009);
        type("hd_edit_phone_or_name", "player01");
        type("hd_edit_pwd", "wrong12");
        click("hd_btn_normal_login");
        // A wrong password shows the server's message as a toast, and the next line proves that
        // nothing reached the game.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.isEmpty());
        type("hd_edit_pwd", "secret1");
        click("hd_btn_normal_login");
        await(() -> SDK.isLogined());
        assertEquals("player01", AccountManager.getInstance().user.user);
        File db = new File(UserDatabase.UserOpenHelper.dbPath); // saved in the app's own files, not shared storage
        // The database file sits two levels below the files directory, so its grandparent must be
        // the files directory itself.
        assertEquals(activity.getFilesDir().getName(), db.getParentFile().getParentFile().getName());
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        open(2005);
        type("hd_edit_account_name", "player7x");
        type("hd_edit_pwd", "abc123");
        click("hd_btn_quick_login");
        await(() -> SDK.isLogined());
        assertEquals("player7x", AccountManager.getInstance().user.user);
        assertTrue(events.get(0).startsWith("login "));
    }

    @Test
    public void registerRejectsAnAllDigitAccountBeforeAsking() throws Exception {
        open(2005);
        // The rules are checked one at a time: an all-digit name is refused first, then a
        // 17-character name, then a 17-character password. Each toast is checked without waiting,
        // because no request is sent.
        type("hd_edit_account_name", "12345678");
        type("hd_edit_pwd", "abc123");
        click("hd_btn_quick_login");
        assertEquals("请输入非纯数字账号", ShadowToast.getTextOfLatestToast());
        type("hd_edit_account_name", "player7x123456789");
        click("hd_btn_quick_login");
        assertEquals("账号格式不正确，请输入6~16位字母、数字或组合", ShadowToast.getTextOfLatestToast());
        type("hd_edit_account_name", "player7x");
        type("hd_edit_pwd", "abc123abc12345678");
        click("hd_btn_quick_login");
        assertEquals("密码格式不正确！请输入6到16位长度的密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCodeLogin() throws Exception {
        open(2008);
        typeCode("hd_edit_phone", "13800000001", "hd_btn_get_phone_dode", 1, "hd_edit_code");
        click("hd_btn_phone_login");
        await(() -> SDK.isLogined());
        assertEquals("13800000001", AccountManager.getInstance().user.phone);
    }

    @Test
    public void logoutTellsTheGame() throws Exception {
        loginAs("leaver01", "secret1");
        // logout(true) reaches the game as the event "logout true".
        SDK.logout(true);
        assertTrue(events.toString(), events.contains("logout true"));
        assertTrue(!SDK.isLogined());
    }

    @Test
    public void rememberedAccountsPopupListsTheSavedLogin() throws Exception {
        loginAs("saved001", "secret1");
        SDK.logout(true);
        open(2009);
        // After logout, the password dialog fills in the last saved account.
        assertEquals("saved001", ((TextView) view("hd_edit_phone_or_name")).getText().toString());
        click("hd_account_login_btn_userlist");
        ListView list = null;
        // The saved-account popup is its own window, so every root view is searched by following
        // first children down to a ListView.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            while (root instanceof ViewGroup && !(root instanceof ListView)) root = ((ViewGroup) root).getChildAt(0);
            if (root instanceof ListView) list = (ListView) root;
        }
        // One saved login gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void typingAnotherNameDropsTheSavedUsersMaskedPassword() throws Exception {
        loginAs("saved002", "secret1");
        SDK.logout(true);
        open(2009);
        // A saved user's password is shown as a fixed mask, not as the real password.
        assertEquals("****************", ((TextView) view("hd_edit_pwd")).getText().toString());
        // Changing the name clears the mask through AccountTextWatcher, so the click finds an
        // empty password and is refused before any request.
        type("hd_edit_phone_or_name", "other002");
        click("hd_btn_normal_login");
        assertEquals("请输入账号密码！", ShadowToast.getTextOfLatestToast());
        assertTrue(!SDK.isLogined());
    }

    @Test
    public void registerOpensTheAgreementPage() throws Exception {
        open(2005);
        click("hd_btn_register_and_accept");
        // The agreement page replaces the dialog's content as the first child of hd_root.
        WebView page = (WebView) ((ViewGroup) view("hd_root")).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/agreement.api")); // reg_proto of the config
    }
}
