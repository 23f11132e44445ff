/*
 * Click handler that sends the online-service button to the customer service page's
 * showOnlineService.
 */
package com.m5399.sy.ui.ucenter;

import android.view.View;

class KfOnlineClickListener implements View.OnClickListener {
    final CustomerServicePage page;

    KfOnlineClickListener(CustomerServicePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        page.showOnlineService();
    }
}
