/*
 * Completion callback for a code request: clears loading, then tells the user the code was sent.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action0;

class SendCodeSuccessAction implements Action0 {

    final ChangePhonePage page;

    SendCodeSuccessAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
        page.showToast("发送验证码成功");
    }
}
