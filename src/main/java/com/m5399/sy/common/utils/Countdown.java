/*
 * Runs a 60-second countdown on a TextView, keeping it disabled and updating its text each second;
 * the pending Runnable sits in the view tag so stop can cancel it.
 */
package com.m5399.sy.common.utils;

import android.widget.TextView;

public class Countdown {
    public static void start(final TextView view) {
        final long oldTime = System.currentTimeMillis();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long newTime = System.currentTimeMillis();
                // Measured from the start time, not by counting ticks, so late callbacks do not
                // drift; e.g. 2500 ms elapsed gives 60 - 2 = 58.
                long second = 60 - (newTime - oldTime) / 1000;
                if (second <= 0) {
                    Countdown.stop(view);
                } else {
                    view.setText(view.getContext().getString(MResource.getStringId(view.getContext(), "hd_second"), (int) second));
                    view.setEnabled(false);
                    view.postDelayed(this, 1000);
                }
            }
        };
        view.setTag(runnable);
        view.setEnabled(false);
        view.postDelayed(runnable, 1000);
    }

    public static void stop(TextView view) {
        if (view.getTag() instanceof Runnable) {
            view.removeCallbacks((Runnable) view.getTag());
            view.setTag(null);
            view.setEnabled(true);
            view.setText(view.getContext().getString(MResource.getStringId(view.getContext(), "hd_send_auth_code")));
        }
    }
}
