/*
 * Runs the SDK's start-up and after-login jobs through the example game and the local server. One
 * test logs in by phone code, logs out, then checks that quick login brings the same account back
 * by token. Two tests cover the floating menu: its account button opens the personal centre, and
 * the hide dialog removes it. A fourth checks that a crash report saved to disk is uploaded and
 * deleted on the next init, with or without the storage permission.
 */
package com.m5399.sy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.ZFile;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.ui.PageRouter;

import org.junit.Test;

import java.io.File;

public class StartJobsTest extends SdkTestBase {

    @Test
    public void quickLoginBringsTheLastPhoneUserBackByToken() throws Exception {
        open(2008);
        // Code type 1 is the purpose that the server's /phone/login.api checks, so the code has to
        // be asked for under 1 and not another type.
        typeCode("hd_edit_phone", "13800000002", "hd_btn_get_phone_dode", 1, "hd_edit_code");
        click("hd_btn_phone_login");
        await(() -> SDK.isLogined() && dialog() == null); // login done and its dialog closed
        // Read while still logged in, so that the expected "login <id>" event is fixed before
        // logout runs.
        int userId = AccountManager.getInstance().user.userId;
        SDK.logout(true);
        // Emptied so that the await below can only match a login reported by the quick login, not
        // the earlier phone login.
        events.clear();

        SDK.login(true);
        // Read straight after login(true) with no await, so the quick-login page must already show
        // the last phone account by its number.
        assertEquals("13800000002", ((TextView) view("hd_txt_login_account")).getText().toString());
        await(() -> events.contains("login " + userId));
    }

    @Test
    public void floatingMenuOpensThePersonalCentre() throws Exception {
        loginAs("floater1", "secret1");
        SDK.floatingVisible(true);
        // The floating button is not inside an SDK dialog, so click() cannot reach it; this waits
        // past the 500 ms fast-click window by hand.
        Thread.sleep(550);
        floatingAccountButton().performClick();
        assertEquals(2000, PageRouter.getCurrentPageId());
    }

    @Test
    public void hideDialogTurnsTheFloatingMenuOff() throws Exception {
        loginAs("hider001", "secret1");
        SDK.floatingVisible(true);
        // Opens the hide-menu dialog directly through its action rather than through the menu.
        SdkContext.startActivity(SdkKey.ACTION_HIDE_MENU);
        click("hd_btn_hide");
        await(() -> floatingAccountButton() == null);
        // A resume must not bring back a menu that the user hid.
        SDK.onResume(activity);
        assertNull(floatingAccountButton());
    }

    /**
     * Looks through every root view that WindowManagerGlobal tracks, because dialog() only finds
     * BaseDialog windows; gives null once no root holds the account button.
     */
    private View floatingAccountButton() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View button = windows.getRootView(name).findViewById(MResource.getId(activity, "hd_floating_menu_account"));
            if (button != null) return button;
        }
        return null;
    }

    @Test
    public void savedCrashReportIsSentOnTheNextStart() throws Exception {
        // The SDK deletes the file once it is sent, so the await below watches for the file to
        // disappear.
        File report = new File(activity.getFilesDir(), "crash-20261224-101500.cr");
        ZFile.writeString(report.getAbsolutePath(), "boom at start");
        SDK.init(activity, "1", activity);
        await(() -> !report.exists());
        // Each report is the "debug" field that the server stored from /sdk/report.api, and the
        // newest one is last.
        assertTrue(server.reports.get(server.reports.size() - 1).contains("boom at start"));

        // A first start, before the storage permission is granted, sends them too.
        com.m5399.sy.data.http.HttpManager.apiService = null;
        // Takes back the permission that startSdk granted.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZFile.writeString(report.getAbsolutePath(), "boom before the grant");
        SDK.init(activity, "1", activity);
        await(() -> !report.exists());
        assertTrue(server.reports.get(server.reports.size() - 1).contains("boom before the grant"));
    }
}
