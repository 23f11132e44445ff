/*
 * Phone-number login page using an SMS code. init resolves ids and wires the buttons and per-field
 * focus listeners, which are sibling classes reading these package fields. It then loads saved
 * phone users into an AccountPopup and selects the first. requestCode starts the resend countdown
 * and asks AccountManager to send a code. submitPhoneLogin checks the number and code, then logs
 * in with the saved User when the code field holds the mask string, or calls bindPhone with the
 * typed code.
 */
package com.m5399.sy.ui.account2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.m5399.sy.common.utils.Countdown;
import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.common.utils.Validate;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.model.User;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;
import com.m5399.sy.ui.PageRouter;

public class PhoneLoginDialog extends DialogPresenter implements View.OnClickListener {

	int btnPhoneLogin, btnPhoneRegister, btnOtherLogin, btnGetCode;
	int editCode, llPhone, editPhone, llCode, accountListBtn;

	int linePress;
	int lineNormal;
	private AccountPopup accountPopup;

	/**
	 * The saved phone user chosen in the popup, or null; set by PhoneAccountSelectedCallback.
	 */
	User user;

	public PhoneLoginDialog(BaseDialog baseDialog) {
		super(baseDialog);
		setContentView(MResource.getLayoutId(context, "hd_layout_phone_login"));
	}

	@Override
	protected void init() {
		PageRouter.clearHistory(dialog);
		setTitle("手机登录");
		btnPhoneLogin = MResource.getId(context, "hd_btn_phone_login");
		btnPhoneRegister = MResource.getId(context, "hd_btn_phone_register");
		btnOtherLogin = MResource.getId(context, "hd_btn_other_login");
		btnGetCode = MResource.getId(context, "hd_btn_get_phone_dode");
		editCode = MResource.getId(context, "hd_edit_code");
		llPhone = MResource.getId(context, "hd_ll_edit_phone");
		editPhone = MResource.getId(context, "hd_edit_phone");
		llCode = MResource.getId(context, "hd_ll_code");
		accountListBtn = MResource.getId(context, "hd_account_login_btn_userlist");
		linePress = MResource.getDrawableId(context, "hd_edit_line_press");
		lineNormal = MResource.getDrawableId(context, "hd_edit_line_normal");
		setClickListeners(this, btnPhoneLogin, btnPhoneRegister, btnOtherLogin, btnGetCode);
		findView(editCode).setOnFocusChangeListener(new CodeFocusListener(this));
		findView(editPhone).setOnFocusChangeListener(new PhoneFocusListener(this));
		((EditText) findView(editPhone)).addTextChangedListener(new PhoneTextWatcher(this));
		// Reloading before reading phoneUsers gives the popup the current list;
		// refreshAccounts(true) then fills the phone and code fields from the first entry, or
		// blanks them.
		AccountManager.getInstance().reloadAccounts();
		accountPopup = new AccountPopup((CheckBox) findView(accountListBtn), new PhoneAccountSelectedCallback(this), true);
		accountPopup.setUsers(AccountManager.getInstance().phoneUsers);
		accountPopup.refreshAccounts(true);
	}

	@Override
	public void onClick(View v) {
		if (UI.isFastClick()) {
			return;
		}

		int id = v.getId();
		if (id == btnGetCode) {
			requestCode();
		} else if (id == btnPhoneLogin) {
			submitPhoneLogin();
		} else if (id == btnPhoneRegister) {
			showDialogById(2005);
		} else if (id == btnOtherLogin) {
			showDialogById(2009);
		}
	}

	/**
	 * Request to verify the phone number.
	 */
	private void requestCode() {
		// The code field is cleared and focused before any check, so even a tap with an empty
		// number drops any mask string and with it the token path.
		setTextById(editCode, "");
		((EditText)findView(editCode)).requestFocus();
		String note = getTextById(editPhone);
		if (TextUtils.isEmpty(note)) {
			showToast("手机号不能为空！");
		} else {
			// The countdown starts on the button before the send request; on success
			// SendCodeSuccessAction hides loading and confirms.
			Countdown.start((Button) findView(btnGetCode));
			showLoading();
			AccountManager.getInstance().loginByCode(note, null, 1, new SendCodeSuccessAction(this), onLoginError);
		}
	}

	/**
	 * Validate the input and trigger the submit.
	 */
	private void submitPhoneLogin() {
		String note = getTextById(editPhone);
		String code = getTextById(editCode);
		// The format check runs first, so a number that isPhone rejects never reaches the
		// empty-field message.
		if (!Validate.isPhone(note)) {
			showToast("请输入正确的手机号！");
			return;
		}

		if (TextUtils.isEmpty(note) || TextUtils.isEmpty(code)) {
			showToast("手机号或验证码不能为空！");
			return;
		}
		showLoading();
		// The mask string appears only after PhoneAccountSelectedCallback picked a saved user with
		// a token. This path logs in with that User, and PhoneLoginErrorCallback clears the code
		// field on failure.
		if ("****************".equals(code) && user != null) {
			AccountManager.getInstance().login(user, onLoginSuccess, new PhoneLoginErrorCallback(this));
			return;
		}

		AccountManager.getInstance().bindPhone(note, code, onLoginSuccess, onLoginError);
	}

}
