/*
 * Runs once AccountManager reports the code was sent; it hides the loading indicator that sendCode
 * showed and confirms with a toast.
 */
package com.m5399.sy.ui.findpwd;

import rx.functions.Action0;

/* package */ class SendCodeSuccessAction implements Action0 {
    final InputPhoneCodePage page;

    SendCodeSuccessAction(InputPhoneCodePage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
        page.showToast("发送验证码成功");
    }
}
