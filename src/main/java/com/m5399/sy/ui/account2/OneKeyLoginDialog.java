/*
 * One-tap login page. The one-key button registers a new account through AccountManager with a
 * generated key and a random six-digit password, and failures go to OneKeyLoginErrorHandler. The
 * other two buttons leave for AccountDialog pages by code. Code 2008 replaces this dialog after
 * history is cleared, and code 2023 goes through openDialog instead.
 */
package com.m5399.sy.ui.account2;

import android.view.View;

import com.m5399.sy.common.utils.Encrypt;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.common.utils.Validate;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;
import com.m5399.sy.ui.PageRouter;
import com.m5399.sy.ui.account.AccountDialog;

import java.security.SecureRandom;

public class OneKeyLoginDialog extends DialogPresenter implements View.OnClickListener {
	
	/**
	 * Package-visible so OneKeyLoginErrorHandler can find the one-key button again.
	 */
	int txtOtherLogin, btnOneKeyLogin, btnRegisterAccept;

	public OneKeyLoginDialog(BaseDialog baseDialog) {
		super(baseDialog);
		setContentView(MResource.getLayoutId(context, "hd_layout_one_key_login"));
	}

	@Override
	protected void init() {
		txtOtherLogin = MResource.getId(context, "hd_txt_other_login");
		btnOneKeyLogin = MResource.getId(context, "hd_btn_one_key_login");
		btnRegisterAccept = MResource.getId(context, "hd_btn_register_and_accept");
		setTitle("一键登录");
		setClickListeners(this, txtOtherLogin, btnOneKeyLogin, btnRegisterAccept);
	}

	@Override
	public void onClick(View v) {
		if (UI.isFastClick()) {
			return;
		}
		if (v.getId() == txtOtherLogin) {
			PageRouter.clearHistory(dialog);
			changeDialog(new AccountDialog(dialog.activity, 2008));
			dialog.dismiss();
		} else if (v.getId() == btnOneKeyLogin) {
			showLoading();
			AccountManager.getInstance().register(
					buildDeviceKey(), 
					generateRandomPassword(), 
					onLoginSuccess, 
					new OneKeyLoginErrorHandler(this));
		} else if (v.getId() == btnRegisterAccept) {
			openDialog(new AccountDialog(dialog.activity, 2023));
		}
	}

	/**
	 * Returns the key which will 
	 * be used for one-key-register.
	 * @return the one-key-register-key.
	 */
	private String buildDeviceKey() {
		// Hashes the device id joined with the current millisecond time through Encrypt.base64md5,
		// lowercases it, filters it with Validate.StringFilter and keeps the first 8 characters.
		// The time term gives each tap a different key, and the filtered text needs at least 8
		// characters or substring throws.
		return Validate.StringFilter
				(Encrypt
				 .base64md5(String.valueOf(AccountManager.getInstance().getDeviceId()) +
							System.currentTimeMillis()
						   )
				 .toLowerCase())
				 .substring(0, 8);
	}

	/**
	 * Generates a random 6 digital number string.
	 * @return the random password.
	 */
	private String generateRandomPassword() {
		// nextInt(899999) yields 0 to 899998, so the result runs from 100000 to 999998 and always
		// has six digits.
		return String.valueOf(new SecureRandom().nextInt(899999) + 100000);
	}

}
