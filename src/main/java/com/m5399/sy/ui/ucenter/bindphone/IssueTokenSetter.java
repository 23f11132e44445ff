/*
 * Success callback for answer verification. It stores the returned token on the page, hides
 * loading, and opens question-setting mode.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.model.QaVerify;

import rx.functions.Action1;

class IssueTokenSetter implements Action1<Object> {
    final SecuritySettingsPage owner;

    IssueTokenSetter(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        QaVerify verifyResult = (QaVerify) o;
        // Stored first so submitIssueAnswer can send it after the user picks a new question.
        owner.token = verifyResult.token;
        owner.dismissLoading();
        owner.showSettingIssueMode();
    }
}
