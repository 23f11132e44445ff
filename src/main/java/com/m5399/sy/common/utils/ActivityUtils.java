/*
 * Helpers that launch other apps through intents (a payment URL, a chat, a group link, the dialer)
 * plus a manifest meta-data lookup.
 */
package com.m5399.sy.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.ui.LoadingDialogManager;

public class ActivityUtils {
    /**
     * Returns null when the package lookup fails or the key is absent.
     */
    public String getApplicationMetaData(Activity activity, String key) {
        String value = null;
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) value = metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * An empty URL only closes the loading dialog. SdkContext.hasGoWX becomes true only after
     * startActivity succeeds; if no app handles the URL it is cleared and a toast shown, unless
     * the activity is finishing.
     */
    public static void callWeixinPay(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            LoadingDialogManager.dismissLoading();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            SdkContext.hasGoWX = true;
        } catch (ActivityNotFoundException anfe1) {
            if (!activity.isFinishing()) {
                SdkContext.hasGoWX = false;
                LoadingDialogManager.dismissLoading();
                UI.showToast(activity, "未检测到微信，请安装最新版微信后再试");
            }
        }
    }

    public static void callQQ(Activity activity, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * True when an activity took the intent, false on any exception, such as no app installed to
     * handle it.
     */
    public static boolean joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        boolean isok = false;
        try {
            activity.startActivity(intent);
            isok = true;
        } catch (Exception e) {
            isok = false;
        }
        return isok;
    }

    /**
     * NEW_TASK lets the dialer open in its own task.
     */
    private static void callTell(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
