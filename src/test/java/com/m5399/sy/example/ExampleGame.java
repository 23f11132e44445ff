/*
 * A minimal host game that the tests drive: onCreate starts the SDK with this activity as both
 * context and callback, and each lifecycle, activity-result and permission call is passed on to
 * SDK. Each callback becomes a short text line in results, which SdkTestBase exposes as events.
 */
package com.m5399.sy.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.m5399.sy.SDK;
import com.m5399.sy.sdk.Sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The shortest host game: it starts the SDK, forwards the lifecycle and prints what the SDK reports. */
public class ExampleGame extends Activity implements Sdk.Callback {

    /**
     * Entries look like "login <userId>", "pay <order>", "logout <active>" or "error <code>";
     * tests match on these exact strings.
     */
    public final List<String> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both the context and the Sdk.Callback, so every report lands in results.
        SDK.init(this, "1", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLogin(HashMap<String, String> info) {
        // Only userId is read from the map; if the key is absent, the entry is "login null".
        report("login " + info.get("userId"));
    }

    @Override
    public void onPay(String order, String ext) {
        report("pay " + order);
    }

    @Override
    public void onLogout(boolean active) {
        // The tests expect true after SDK.logout(true) and false after exiting from the exit
        // dialog.
        report("logout " + active);
    }

    @Override
    public void onError(int code, String message) {
        report("error " + code);
    }

    private void report(String result) {
        results.add(result);
        System.out.println("game heard: " + result);
    }
}
