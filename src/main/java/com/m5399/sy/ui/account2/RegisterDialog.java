/*
 * Presenter for the account registration form. init resolves view ids by name through MResource
 * and wires the three buttons to onClick. One button validates the account and password locally
 * and then hands them to AccountManager.register, using the callbacks inherited from
 * DialogPresenter.
 */
package com.m5399.sy.ui.account2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.common.utils.Validate;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * @module 注册界面
 * <p/>
 */
public class RegisterDialog extends DialogPresenter implements View.OnClickListener {
  /**
   * Resource ids looked up at runtime by name, so they are only valid after init has run.
   */
  int accountEditId, pwdEditId, registerBtnId, quickLoginBtnId, backLoginBtnId;

  public RegisterDialog(final BaseDialog dialog) {
    super(dialog);
    this.setContentView(MResource.getLayoutId(context, "hd_layout_register"));
  }

  @Override protected void init() {
    quickLoginBtnId = MResource.getId(context, "hd_btn_quick_login");
    backLoginBtnId = MResource.getId(context, "hd_btn_back_login");
    registerBtnId = MResource.getId(context, "hd_btn_register_and_accept");
    accountEditId = MResource.getId(context, "hd_edit_account_name");
    pwdEditId = MResource.getId(context, "hd_edit_pwd");
    this.setTitle("账号注册");
    setClickListeners(this, new Integer[] {
        quickLoginBtnId, backLoginBtnId, registerBtnId
    });
    // Clears the account field each time init runs.
    setTextById(accountEditId, "");
  }

  @Override public void onClick(View v) {
    // Drops clicks that UI.isFastClick reports as too close together, so a double tap cannot
    // submit twice.
    if (UI.isFastClick()) return;
    int id = v.getId();
    if (id == quickLoginBtnId) {
      this.submitRegister();
    } else if (id == backLoginBtnId) {
      this.onBack();
    } else if (id == registerBtnId) {
      this.showDialogById(2023);
    }
  }

  /**
   * Checks run in order and stop at the first failure with a toast. The account must be non-empty,
   * pass isValidateUsername and not be all digits. The password must be non-empty and pass
   * isValidatePassword. For example, an all-digit account such as "12345678" is rejected by the
   * third check, if it passes isValidateUsername.
   */
  private void submitRegister() {
    String account = getTextById(accountEditId);
    String password = getTextById(pwdEditId);
    if (TextUtils.isEmpty(account)) {
      showToast("用户名不能为空！");
      return;
    } else if (!Validate.isValidateUsername(account)) {
      showToast("账号格式不正确，请输入6~16位字母、数字或组合");
      return;
    } else if (Validate.isNum(account)){
      showToast("请输入非纯数字账号");
      return;
    }
    if (TextUtils.isEmpty(password)) {
      showToast("请输入密码！");
      return;
    }
    if (!Validate.isValidatePassword(password)) {
      showToast("密码格式不正确！请输入6到16位长度的密码");
      return;
    }
    // The loading indicator is shown before the request, and the onLoginSuccess/onLoginError
    // callbacks take over from here.
    showLoading();
    AccountManager.getInstance().register(account, password, onLoginSuccess, onLoginError);
  }

  @Override public void onStart() {
    super.onStart();
    // Opens the soft keyboard on the account field whenever the dialog starts.
    this.showSoftInput((EditText) findView(accountEditId));
  }

  @Override public void onDestory() {
    super.onDestory();
  }
}
