/*
 * Timer task that runs 15 seconds after loadPayUrl. If hasGoWX is still false, it posts the
 * timeout handling to the UI thread.
 */
package com.m5399.sy.ui.payment;

import com.m5399.sy.sdk.SdkContext;

import java.util.TimerTask;

class PayTimeoutTask extends TimerTask {

    final PaymentPage page;

    PayTimeoutTask(PaymentPage page){
        this.page = page;
    }

    @Override
    public void run(){
        if( !SdkContext.hasGoWX){
            // The task runs on the Timer's thread, so the view work is posted to the activity's UI
            // thread.
            page.dialog.activity.runOnUiThread(new PayTimeoutRunnable(this));
        }
    }

}
