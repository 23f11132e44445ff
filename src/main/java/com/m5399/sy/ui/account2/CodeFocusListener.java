/*
 * Swaps the underline drawable of PhoneLoginDialog's code row to the pressed form while the code
 * field has focus, and back to normal when it loses focus.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {
	final PhoneLoginDialog dialog;

	CodeFocusListener(PhoneLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		dialog.setBackgroundById(dialog.llCode, hasFocus ? dialog.linePress
				: dialog.lineNormal);
	}
}
