/*
 * Swaps the underline drawable of PhoneLoginDialog's phone row to the pressed form while the phone
 * field has focus, and back to normal when it loses focus.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final PhoneLoginDialog dialog;

	PhoneFocusListener(PhoneLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		dialog.setBackgroundById(dialog.llPhone, hasFocus ? dialog.linePress
				: dialog.lineNormal);
	}
}
