/*
 * Handles the change-account button on QuickLoginDialog; repeat taps that UI.isFastClick flags are
 * ignored.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

import com.m5399.sy.common.utils.UI;
import com.m5399.sy.ui.PageRouter;

class ChangeAccountClickListener implements View.OnClickListener {
	final QuickLoginDialog dialog;

	ChangeAccountClickListener(QuickLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (UI.isFastClick()) {
			return;
		}
        PageRouter.clearHistory(dialog);
		dialog.showAccountLogin();
		// Unsubscribing stops the pending two-second quick login so it does not fire after the
		// switch to the account page.
		dialog.timerSubscription.unsubscribe();
		dialog.dismiss();
	}
}
