/*
 * Click handler that sends the phone button to the customer service page's dialPhone.
 */
package com.m5399.sy.ui.ucenter;

import android.view.View;

class KfTellClickListener implements View.OnClickListener {
    final CustomerServicePage page;

    KfTellClickListener(CustomerServicePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.dialPhone(v);
    }
}
