/*
 * Static entry point the host game calls. init stores the callback and sets up SdkContext and the
 * HTTP client; with storage write permission granted it also opens the databases and prefs and restores
 * the floating menu layout, otherwise it asks for the permission and onRequestPermissionsResult
 * reruns initSdk. Lifecycle hooks keep SdkContext.activity current and show or hide the floating
 * menu. pay fetches the pay channel, PayAction caches it, and startPay opens the pay screen, while
 * SdkReporter uploads Crasher's saved reports.
 */
package com.m5399.sy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.m5399.sy.common.utils.Crasher;
import com.m5399.sy.common.utils.Network;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.common.utils.ZLog;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.localdb.GameDatabase;
import com.m5399.sy.data.localdb.UserDatabase;
import com.m5399.sy.data.model.PayChannel;
import com.m5399.sy.data.model.PayInfo;
import com.m5399.sy.sdk.OnlineHelper;
import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkKey;
import com.m5399.sy.sdk.SdkPrefs;
import com.m5399.sy.sdk.SdkStatic;
import com.m5399.sy.ui.LoadingDialogManager;
import com.m5399.sy.ui.SdkSplashActivity;
import com.m5399.sy.ui.floating.FloatingMenuManager;

import tac.lib.pay.PayReultHelper;

public class SDK {

    public static Sdk.Callback mSdkListener;

    /**
     * Can run twice, once from init and again after the permission grant, so the Prefs, online
     * timer and crash handler steps below the branch run on each call.
     */
    private static void initSdk(Activity activity, final String gameid) {
        AppContext.context = activity;
        SdkContext.init(activity, gameid);
        HttpManager.init(activity);

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "为了更好的游戏体验请授权文件读取权限！", Toast.LENGTH_SHORT).show();
            }
            // Request code 1 is the one onRequestPermissionsResult checks; the data setup in the
            // else branch waits for that grant.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        } else {
            // SdkPrefs must be initialised before the menu gravity and position are read from it.
            UserDatabase.init(activity);
            GameDatabase.init(activity);
            SdkPrefs.init();
            FloatingMenuManager.menuGravity = SdkPrefs.getMenuGravity();
            FloatingMenuManager.menuPosition = SdkPrefs.getMenuPosition();
            SdkContext.sureBaseConfig();
        }
        com.m5399.sy.common.utils.Prefs.init(activity);
        OnlineHelper.startOnlineTimer();
        // Installs the default crash handler and at once tries to upload any reports already
        // saved.
        Crasher.init(activity, new SdkReporter());
    }


    /**
     * 显示SDK启动页
     */
    public static void showSdkSplash(Activity activity) {
        activity.startActivity(new Intent(activity, SdkSplashActivity.class));
    }


    /**
     * Stores the callback before initialising; onRequestPermissionsResult later reads the game id
     * back from SdkContext.gameId.
     */
    public static void init(Activity activity, final String gameid, final Sdk.Callback sdkListener) {
        setSdkCallback(sdkListener);
        initSdk(activity, gameid);
    }


    public static void setSdkCallback(final Sdk.Callback sdkListener) {
        mSdkListener = sdkListener;
        SdkContext.callback = sdkListener;
    }

    /**
     * A non-empty pay_result extra goes to PayReultHelper. Otherwise resultCode must equal
     * success, ignoring case, for onPaySuccess, and any other or missing value gives onPayError.
     * Intents without extras are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (data != null && data.getExtras() != null) {
            if (!TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
                PayReultHelper.onResult(requestCode, resultCode, data);
            } else {
                String respCode = data.getExtras().getString("resultCode");
                if (!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("success")) {
                    if (SdkContext.payback != null) {
                        SdkContext.payback.onPaySuccess();
                    }
                } else {
                    if (SdkContext.payback != null) {
                        SdkContext.payback.onPayError();
                    }
                }
            }
        }
    }

    /**
     * Logs the previous activity before replacing it, and notifies payback, if set, on every
     * resume.
     */
    public static void onResume(Activity activity) {
        ZLog.i("5399pt.onResume | " + SdkContext.activity.toString());
        SdkContext.activity = activity;
        FloatingMenuManager.show();
        SdkStatic.onResume(activity);

        if (SdkContext.payback != null) {
            SdkContext.payback.onPayback();
        }
    }

    public static void onPause() {
        ZLog.i("5399pt.onPause | " + SdkContext.activity.toString());
        FloatingMenuManager.hide();
        SdkStatic.onPause();
    }

    public static void onStop() {
        ZLog.i("5399pt.onStop | " + SdkContext.activity.toString());
        SdkStatic.onStop();
    }

    public static void onDestroy() {
        ZLog.i("5399pt.onDestroy | " + SdkContext.activity.toString());
        SdkStatic.onDestroy();
        FloatingMenuManager.reset();
        SdkContext.onDestroy();
        AccountManager.getInstance().release();
    }

    /**
     * 退出游戏时，退出SDK
     */
    public static void exit() {
        SdkContext.startActivity(SdkKey.ACTION_EXIT);
    }

    /**
     * 判断SDK是否被初始化
     */
    public static boolean isInited() {
        // True once SdkContext.gameId is set, even while the storage-permission setup is still
        // pending.
        return SdkContext.gameId != null;
    }

    /**
     * 判断是否已登录
     */
    public static boolean isLogined() {
        return SdkContext.isLogined();
    }

    /**
     * 关闭浮标功能
     */
    public static void floatingDisable() {
        // Once disabled, only floatingVisible(true) turns the menu back on.
        FloatingMenuManager.hide();
        FloatingMenuManager.enabled = false;
    }


    /**
     * 浮标位置，重力模式
     */
    public static void floatingGravity(int gravity) {
        FloatingMenuManager.menuGravity = gravity;
    }

    /**
     * 设置可见性
     */
    public static void floatingVisible(boolean visible) {
        if (visible) {
            FloatingMenuManager.enabled = true;
            FloatingMenuManager.show();
        } else {
            FloatingMenuManager.hide();
        }
    }

    /**
     * 登录
     */
    public static void login(boolean needQuick) {
        // needQuick is dropped before init, but the login screen opens either way.
        if (isInited()) {
            SdkContext.needQuick = needQuick;
        }
        SdkContext.startActivity(SdkKey.ACTION_ACCOUNT);
    }

    /**
     * 登出
     */

    public static void logout(boolean canLogout) {
        // Reports 101 or 102 through the callback instead of logging out when not logged in or
        // offline.
        if (checkLoginAndNetwork()) {
            if (isLogined()) {
                SdkContext.logout(canLogout);
            }

        }
    }

    /**
     * Shows a loading dialog, then fetches the channel; PayChannelMapper unwraps it, and PayAction
     * or PayErrorAction receives the result, both dismissing the dialog.
     */
    public static void pay(final int gold, final String productId, final String productName, final String statData) {
        if (!checkLoginAndNetwork()) return;
        LoadingDialogManager.showLoadingNoText(SdkContext.activity);
        HttpManager.apiService.getPayChannels().map(new PayChannelMapper()).compose(RxUtils.mainAsync()).subscribe(new PayAction(gold, productId, productName, statData), new PayErrorAction());
    }

    /**
     * With no product name, one is built from the cached channel as game name, a dot, gold times
     * goldRate, then goldName; e.g. gold 6 and goldRate 10 give the name, the dot, 60 and
     * goldName. This relies on PayAction caching PAY_CHANNEL first.
     */
    static void startPay(int gold, String productId, String productName, String statData) {
        if (TextUtils.isEmpty(productName)) {
            PayChannel payChannel = (PayChannel) Cache.getInstance().get(Cache.Key.PAY_CHANNEL);
            productName = new StringBuilder(String.valueOf(payChannel.game.gameName)).append("·").append(payChannel.game.goldRate * gold).append(payChannel.game.goldName).toString();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(SdkKey.KEY_PAY_INFO, new PayInfo(gold, productId, productName, statData));
        SdkContext.startActivity(SdkKey.ACTION_PAY, bundle);
    }

    /**
     * Login is checked before network, so a logged-out user who is offline gets only 101.
     */
    private static boolean checkLoginAndNetwork() {
        if (!isLogined()) {
            // 101: 未登录
            SdkContext.callback.onError(Sdk.ERROR_NOLOGIN, null);
            return false;
        }
        if (!Network.checkNetwork(SdkContext.activity)) {
            // 102: 网络不可用
            SdkContext.callback.onError(Sdk.ERROR_NONETWORK, null);
            return false;
        }
        return true;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant reruns the whole initSdk with the current activity and the stored game id.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initSdk(SdkContext.activity, SdkContext.gameId);
            } else {
                Toast.makeText(SdkContext.activity, "请接受授权", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the user id, or an empty string when nobody is logged in; ReportSubscriber tells
     * Crasher whether to delete the sent files.
     */
    static class SdkReporter implements Crasher.IReporter {

        @Override
        public void onSend(String jsonReports, final Crasher.IReporterCallback callback) {
            HttpManager.apiService.reportSdk(AccountManager.getInstance().user == null ? "" : String.valueOf(AccountManager.getInstance().user.userId), jsonReports).map(new ReportResultMapper(this)).compose(RxUtils.mainAsync()).subscribe(new ReportSubscriber(this, callback));
        }
    }
}
