/*
 * Fills PhoneLoginDialog from a saved phone user picked in AccountPopup, or clears both fields
 * when given null.
 */
package com.m5399.sy.ui.account2;

import android.text.TextUtils;
import android.widget.EditText;

import com.m5399.sy.data.model.User;

class PhoneAccountSelectedCallback implements AccountPopup.AccountSelectListener {
	final PhoneLoginDialog dialog;

	PhoneAccountSelectedCallback(PhoneLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAccountSelected(User user) {
		dialog.user = user;
		dialog.setTextById(dialog.editPhone, user == null ? "" : user.phone);
		((EditText) dialog.findView(dialog.editCode)).clearFocus();
		((EditText) dialog.findView(dialog.editPhone)).requestFocus();
		// A user with a token gets the mask string in the code field, which submitPhoneLogin reads
		// as a request for token login; no token, or no user, leaves the field empty.
		dialog
				.setTextById(dialog.editCode,
						user == null ? "" : TextUtils.isEmpty(user.token) ? ""
								: "****************");
	}
}
