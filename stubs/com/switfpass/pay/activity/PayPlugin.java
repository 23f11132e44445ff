/*
 * Stand-in for the wap payment plug-in. No payment page can be reached here: the order stays
 * unpaid and nothing is opened.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        Log.w("PayPlugin", "no wap payment here: " + msg.getTradeType() + " " + msg.getTokenId() + " stays unpaid");
    }
}
