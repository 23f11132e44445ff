/*
 * Stand-in for the payment library (Alipay and union pay). No payment service can be reached
 * here, so every payment ends unpaid: the registered callback hears onCancel.
 */
package tac.lib.pay;

import android.app.Activity;

public class Pay {

    public interface Callback {
        void onSucceed();

        void onPaying();

        void onError(int code, String msg);

        void onCancel();
    }

    static Callback callback;

    public static void init(Callback cb) {
        callback = cb;
    }

    public static void alipay(Activity activity, String para) {
        unpaid();
    }

    public static void unpay(Activity activity, String tokenId, boolean debug) {
        unpaid();
    }

    static void unpaid() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
