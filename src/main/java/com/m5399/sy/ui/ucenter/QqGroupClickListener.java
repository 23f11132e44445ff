/*
 * Click handler that asks ActivityUtils to join the configured QQ group by its key; when no group
 * is configured, the click does nothing.
 */
package com.m5399.sy.ui.ucenter;

import android.view.View;

import com.m5399.sy.common.utils.ActivityUtils;
import com.m5399.sy.sdk.SdkContext;

class QqGroupClickListener implements View.OnClickListener {
    final CustomerServicePage page;

    QqGroupClickListener(CustomerServicePage page) {
        this.page = page;
    }

    public void onClick(View v) {
        if (page.config.service.qqGroup != null) {
            ActivityUtils.joinQQGroup(SdkContext.activity, page.config.service.qqGroup.key);
        }
    }
}
