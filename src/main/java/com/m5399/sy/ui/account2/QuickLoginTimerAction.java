/*
 * Timer callback for QuickLoginDialog. When the two-second Observable.timer emits its single
 * value, the value is ignored and the dialog's quick login starts.
 */
package com.m5399.sy.ui.account2;

import rx.functions.Action1;

class QuickLoginTimerAction implements Action1 {
	final QuickLoginDialog dialog;

	QuickLoginTimerAction(QuickLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void call(Object tick) {
		onTimer((Long) tick);
	}

	public void onTimer(Long tick) {
		dialog.performQuickLogin();
	}
}
