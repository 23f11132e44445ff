package com.m5399.sy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.localdb.UserDatabase;
import com.m5399.sy.data.model.User;
import com.m5399.sy.example.ExampleGame;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.ui.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.GameServer;

/** Starts the stand-in server and the example game, whose callback records what the SDK reports. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected static GameServer server;
    protected ExampleGame activity;
    protected List<String> events;

    @Before
    public void startSdk() throws Exception {
        if (server == null) server = new GameServer(0);
        System.setProperty("sdk.api.url", "http://127.0.0.1:" + server.port());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(ExampleGame.class).setup().get();
        events = activity.results;
        // The database path is static, so accounts saved by an earlier test are still there.
        for (User user : UserDatabase.UserTable.listAll()) UserDatabase.deleteUser(user);
        for (User user : UserDatabase.PhoneUserTable.listAll()) UserDatabase.deleteUser(user);
    }

    @After
    public void stopSdk() {
        Thread.setDefaultUncaughtExceptionHandler(null); // SDK.init's crash handler exits the JVM
        com.m5399.sy.ui.DialogManager.dismissAll();
        shadowOf(Looper.getMainLooper()).idle(); // runs the dismiss listeners before the reset
        com.m5399.sy.ui.floating.FloatingMenuManager.reset();
        com.m5399.sy.ui.PageRouter.clearAllHistory();
        AccountManager.getInstance().release();
        SdkContext.onDestroy();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        await(10, condition);
    }

    protected void await(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; events " + events + ", toast " + ShadowToast.getTextOfLatestToast());
    }

    /** Opens an SDK page the way DialogManager does for action 1. */
    protected void open(int page) {
        SdkContext.startActivity(SdkKey.ACTION_APP, page);
    }

    /** Sets up server state directly, as another device would. */
    protected static String post(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Types the phone, asks for a code and types the code that the server sent. */
    protected void typeCode(String phoneEdit, String phone, String sendButton, int type, String codeEdit) throws Exception {
        type(phoneEdit, phone);
        click(sendButton);
        await(() -> server.codeFor(phone, type) != null);
        type(codeEdit, server.codeFor(phone, type));
    }

    protected void loginAs(String user, String password) throws Exception {
        post("/reg/user.api", "user=" + user + "&password=" + password);
        open(2009);
        type("hd_edit_phone_or_name", user);
        type("hd_edit_pwd", password);
        Dialog login = dialog();
        click("hd_btn_normal_login");
        await(() -> SDK.isLogined() && !login.isShowing()); // the login dialog closes once all is done
    }

    /** The SDK dialog on top, passing over the loading dialog. */
    protected Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof BaseDialog && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    protected View view(String id) {
        return dialog() == null ? null : dialog().findViewById(MResource.getId(activity, id));
    }

    protected void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected void click(String id) throws InterruptedException {
        Thread.sleep(550); // UI.isFastClick drops taps closer than 500 ms
        shadowOf(Looper.getMainLooper()).idle(); // a user taps only once what is pending has run
        view(id).performClick();
    }
}
