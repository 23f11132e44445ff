/*
 * Click handler for SecuritySettingsPage's switch button that moves between the phone verification
 * mode and the question verification mode.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.view.View;

import com.m5399.sy.data.AccountManager;

class ModeSwitchClickListener implements View.OnClickListener {
    final SecuritySettingsPage owner;

    ModeSwitchClickListener(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // From mode 1 it goes to question verification only if a question is set; otherwise it
        // shows a toast. From any other mode it goes to phone verification only if a phone is
        // bound. The button is visible only in modes 1 and 2.
        if (owner.currentMode == 1) {
            if (AccountManager.getInstance().hasSecurityQuestion()) {
                owner.showEncryptedIssueMode();
            } else {
                owner.showToast("未设置密保问题");
            }
        } else {
            if (AccountManager.getInstance().hasPhone()) {
                owner.showEncryptedPhoneMode();
            } else {
                owner.showToast("未绑定密保手机");
            }
        }
    }
}
