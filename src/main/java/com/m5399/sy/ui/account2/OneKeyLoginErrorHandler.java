/*
 * Decides what follows a failed one-key registration in OneKeyLoginDialog.
 */
package com.m5399.sy.ui.account2;

import com.m5399.sy.common.utils.UI;
import com.m5399.sy.data.http.HttpException;
import com.m5399.sy.sdk.Sdk;
import com.m5399.sy.sdk.SdkContext;

import java.io.IOException;
import java.net.SocketTimeoutException;

import rx.functions.Action1;

class OneKeyLoginErrorHandler implements Action1 {
	final OneKeyLoginDialog dialog;

	OneKeyLoginErrorHandler(OneKeyLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void call(Object throwable) {
		handleError((Throwable) throwable);
	}

	/**
	 * Loading is hidden first. IOExceptions, including SocketTimeoutException, show a network
	 * toast and report code 102 to SdkContext.callback. An HttpException whose message contains
	 * "device id " goes to the dialog's error handling. Anything else re-runs the one-key click,
	 * which builds a fresh key and password.
	 */
	public void handleError(Throwable e) {
		dialog.dismissLoading();
		if (e instanceof SocketTimeoutException
				|| e instanceof IOException) {
			UI.showToast(dialog.context, "连接超时，请检查网络");
			SdkContext.callback.onError(Sdk.ERROR_NONETWORK, e.getMessage());
		} else if (e instanceof com.m5399.sy.data.http.HttpException
				&& e.getMessage().contains("device id ")) {
			dialog.handleError(e);
		} else {
			dialog.onClick(dialog.findView(dialog.btnOneKeyLogin));
		}
	}
}
