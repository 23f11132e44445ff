/*
 * Checks that a heartbeat rejected for a kicked account makes the SDK log out.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.SdkTestBase;
import com.m5399.sy.data.AccountManager;

import org.junit.Test;

public class OnlineTest extends SdkTestBase {

    @Test
    public void heartbeatOfAForcedOfflineAccountLogsOut() throws Exception {
        loginAs("kicked01", "secret1");
        OnlineHelper.pingOnline(AccountManager.getInstance().user);
        post("/admin/kick.api", "user_id=" + AccountManager.getInstance().user.userId);
        // The kick cleared the token, so the server answers this ping with code 100, which should
        // end in "logout true".
        OnlineHelper.pingOnline(AccountManager.getInstance().user);
        await(() -> events.contains("logout true"));
    }
}
