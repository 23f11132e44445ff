/*
 * Success callback for phone-code verification. It stores the returned token on the page, hides
 * loading, and opens question-setting mode.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.model.QaVerify;

import rx.functions.Action1;

class PhoneTokenSetter implements Action1<Object> {
    final SecuritySettingsPage owner;

    PhoneTokenSetter(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        QaVerify verifyResult = (QaVerify) o;
        // The token must be stored before setting mode, because submitIssueAnswer sends it later.
        owner.token = verifyResult.token;
        owner.dismissLoading();
        owner.showSettingIssueMode();
    }
}
