/*
 * RxJava action run after a code request from PhoneLoginDialog succeeds: it hides the loading
 * indicator and shows a confirmation toast.
 */
package com.m5399.sy.ui.account2;

import rx.functions.Action0;

class SendCodeSuccessAction implements Action0 {
	final PhoneLoginDialog dialog;

	SendCodeSuccessAction(PhoneLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void call() {
		dialog.dismissLoading();
		dialog.showToast("发送验证码成功");
	}
}
