/*
 * Error callback for QuickLoginDialog's timer; it only prints the stack trace, and no login is
 * attempted.
 */
package com.m5399.sy.ui.account2;

import rx.functions.Action1;

class QuickLoginErrorAction implements Action1 {
	final QuickLoginDialog dialog;

	QuickLoginErrorAction(QuickLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void call(Object throwable) {
		logError((Throwable) throwable);
	}

	public void logError(Throwable e) {
		e.printStackTrace();
	}
}
