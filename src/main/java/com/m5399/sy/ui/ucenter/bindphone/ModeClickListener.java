/*
 * Click handler for ChangePhonePage's mode switch button, which chooses its action from the page's
 * step and the account's bound data.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

import com.m5399.sy.data.AccountManager;

class ModeClickListener implements View.OnClickListener {
    final ChangePhonePage page;

    ModeClickListener(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // At step 1, showPhoneVerify runs only if the account has a security question; otherwise a
        // toast appears. At any other step, showQuestionVerify runs only if a phone is bound.
        if (page.step == 1) {
            if (AccountManager.getInstance().hasSecurityQuestion()) {
                page.showPhoneVerify();
            } else {
                page.showToast("未设置密保问题");
            }
        } else {
            if (AccountManager.getInstance().hasPhone()) {
                page.showQuestionVerify();
            } else {
                page.showToast("未绑定密保手机");
            }
        }
    }
}
