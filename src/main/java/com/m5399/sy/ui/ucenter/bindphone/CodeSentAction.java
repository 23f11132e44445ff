/*
 * Completion callback for the code request. It hides loading and shows a toast; the button
 * countdown was already started in sendPhoneCode.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action0;

class CodeSentAction implements Action0 {
    final SecuritySettingsPage owner;

    CodeSentAction(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        owner.dismissLoading();
        owner.showToast("发送验证码成功");
    }
}
