/*
 * Dispatches pay button clicks to PaymentPage by comparing the view id with the ids resolved in
 * PaymentPage.init. It passes along the channel number stored in the button's tag.
 */
package com.m5399.sy.ui.payment;

import android.view.View;

import com.m5399.sy.common.utils.UI;

// 支付按钮点击监听器
class PayButtonClickListener implements View.OnClickListener{

    final PaymentPage page;

    PayButtonClickListener(PaymentPage page){
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // Clicks for which UI.isFastClick() returns true are dropped.
        if( !UI.isFastClick() ) {
            // init tags only nonzero channels, so a button without a tag has channel 0.
            int channel = view.getTag() == null ? 0 : (int) view.getTag();
            if (view.getId() == page.weixinButtonId) {
                page.onWeixinClick(channel);
            } else if (view.getId() == page.alipayButtonId) {
                page.payByAlipay(channel);
            } else if (view.getId() == page.unionButtonId) {
                page.payByUnion(channel);
            } else if (view.getId() == page.baiduButtonId) {
                // 百度钱包按钮无操作
            } else if (view.getId() == page.qqButtonId) {
                page.onQqClick(channel);
            }
        }
    }

}
