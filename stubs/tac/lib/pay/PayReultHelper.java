/*
 * Stand-in for the payment library's activity-result hook: a returned result is never a payment.
 */
package tac.lib.pay;

import android.content.Intent;

public class PayReultHelper {

    public static void onResult(int requestCode, int resultCode, Intent data) {
        Pay.unpaid();
    }
}
