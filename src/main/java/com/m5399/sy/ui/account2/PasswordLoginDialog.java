/*
 * Account-and-password login page. init resolves view and drawable ids by name through MResource.
 * It then wires the buttons and per-field listeners, which are sibling classes that share these
 * package fields. Finally it loads saved accounts into a non-phone AccountPopup and auto-selects
 * the first. submitLogin validates input and takes one of three AccountManager paths: token login
 * for a selected user whose password field still holds the mask string, phone login when the name
 * passes Validate.isPhone, or checkAccount otherwise.
 */
package com.m5399.sy.ui.account2;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.UI;
import com.m5399.sy.common.utils.Validate;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.model.User;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;
import com.m5399.sy.ui.PageRouter;

public class PasswordLoginDialog extends DialogPresenter implements View.OnClickListener {

    private AccountPopup accountPopup;
    private int btnLogin, btnOtherLogin, btnForgetPwd, btnRegister;
    /**
     * Package-visible so the focus, visibility and selection helper classes can reach the same
     * ids.
     */
    int checkSeePwd, editPwd, llCode, editAccount, llPhone;
    private int accountListBtn;

    int lineNormal;
    int linePress;

    /**
     * Set by AccountSelectedCallback to the picked saved user, or to null; submitLogin uses it for
     * token login.
     */
    User user;

    public PasswordLoginDialog(BaseDialog baseDialog) {
        super(baseDialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_normal_login"));
    }

    @Override
    protected void init() {
        PageRouter.clearHistory(dialog);
        setTitle("账号登录");
        btnLogin = MResource.getId(context, "hd_btn_normal_login");
        btnOtherLogin = MResource.getId(context, "hd_btn_other_login");
        btnForgetPwd = MResource.getId(context, "hd_btn_forget_pwd");
        btnRegister = MResource.getId(context, "hd_btn_normal_register");
        checkSeePwd = MResource.getId(context, "hd_checkbox_see_pwd");
        editPwd = MResource.getId(context, "hd_edit_pwd");
        llCode = MResource.getId(context, "hd_ll_code");
        editAccount = MResource.getId(context, "hd_edit_phone_or_name");
        llPhone = MResource.getId(context, "hd_ll_edit_phone");
        accountListBtn = MResource.getId(context, "hd_account_login_btn_userlist");
        lineNormal = MResource.getDrawableId(context, "hd_edit_line_normal");
        linePress = MResource.getDrawableId(context, "hd_edit_line_press");

        setClickListeners(this, btnLogin, btnOtherLogin, btnForgetPwd, btnRegister);
        ((CheckBox) findView(checkSeePwd)).setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        findView(editPwd).setOnFocusChangeListener(new PasswordFocusListener(this));
        findView(editAccount).setOnFocusChangeListener(new UsernameFocusListener(this));
        // Accounts are reloaded before the popup reads accountUsers, so the list reflects the
        // current store. refreshAccounts(true) then fills the fields from the first saved user, or
        // blanks them.
        AccountManager.getInstance().reloadAccounts();
        accountPopup = new AccountPopup((CheckBox) findView(accountListBtn), new AccountSelectedCallback(this), false);
        accountPopup.setUsers(AccountManager.getInstance().accountUsers);
        accountPopup.refreshAccounts(true);

        ((EditText) findView(editAccount)).addTextChangedListener(new AccountTextWatcher(this));
    }


    @Override
    public void onClick(View v) {
        // Taps that UI.isFastClick flags are dropped before any branch runs.
        if (UI.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == btnLogin) {
            submitLogin();
        } else if (id == btnOtherLogin) {
            showDialogById(2008);
        }	else if (id == btnForgetPwd) {
            showDialogById(2010);
        } else if (id == btnRegister) {
            showDialogById(2005);
        }
    }

    /**
     * Submit the account info and login.
     */
    public void submitLogin() {
        final String account = getTextById(editAccount);
        final String password = getTextById(editPwd);

        // Both fields must be non-empty. The length check that follows needs at least 6
        // characters: a 5-character password is rejected while a 6-character one goes on, and no
        // upper bound is checked here.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast("请输入账号密码！");
            return;
        }

        if (password.length() < 6) {
            showToast("密码格式不正确，请输入6~16位字母、数字或组合");
            return;
        }
        showLoading();
        // The mask string is present only after a saved user with a token was selected and the
        // field was not focused since, because PasswordFocusListener clears it on focus. This path
        // logs in with the stored User, and LoginErrorCallback also empties the password field on
        // failure.
        if ("****************".equals(password) && user != null) {
            AccountManager.getInstance().login(user, onLoginSuccess, new LoginErrorCallback(this));
            return;
        }

        // Cuts the input at the first '(': "player01(guest)" becomes "player01", and input without
        // '(' is used unchanged.
        final String username = account.contains("(") ? account.substring(0, account.indexOf("(")) : account;

        // Names that Validate.isPhone accepts go to phone login; all others go to checkAccount.
        if (Validate.isPhone(username)) {
            AccountManager.getInstance().loginByPhone(username, password, onLoginSuccess, onLoginError);
        } else {
            AccountManager.getInstance().checkAccount(username, password, onLoginSuccess, onLoginError);
        }
    }

}
