/*
 * Change-password page, working in one of two modes picked by its arguments. With a FIND_PWD_TOKEN
 * argument it resets the password through AccountManager using that token and the user name,
 * reporting to the inherited onLoginSuccess and onLoginError callbacks. Without one it calls the
 * changePassword API and reports through PasswordSuccessAction and PasswordErrorAction. Clicks on
 * the submit button reach submit through PasswordSubmitListener.
 */
package com.m5399.sy.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * description：修改密码
 */

public class ChangePasswordPage extends DialogPresenter {
    int btnSubmitId;
    int successTipId;
    int newPwdId;
    int surePwdId;
    /**
     * Package-private so PasswordSuccessAction can choose where to go after success.
     */
    boolean resetByToken;// 根据token修改
    private String userName;
    private String token;


    public ChangePasswordPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_change_passwords"));
    }

    @Override
    protected void init() {
        setTitle("修改密码");

        btnSubmitId = MResource.getId(context, "hd_btn_submit");
        successTipId = MResource.getId(context, "hd_txt_change_success");
        newPwdId = MResource.getId(context, "hd_edit_new_password");
        surePwdId = MResource.getId(context, "hd_edit_sure_password");

        findView(btnSubmitId).setOnClickListener(new PasswordSubmitListener(this));

        // Each time init runs, the success tip is hidden and both password inputs are shown.
        findView(successTipId).setVisibility(View.GONE);
        findView(newPwdId).setVisibility(View.VISIBLE);
        findView(surePwdId).setVisibility(View.VISIBLE);

        // 找回密码,需要输入用户名和token
        if (getArguments() != null && getArguments().containsKey("FIND_PWD_TOKEN")){
            // Only the token key's presence is checked; if the user name key is absent,
            // Bundle.getString returns null.
            userName = getArguments().getString("FIND_PWD_USER_NAME");
            token = getArguments().getString("FIND_PWD_TOKEN");
            resetByToken = true;
        }else{
            resetByToken = false;
        }
    }

    final void submit(){
        String password = getTextById(newPwdId);
        String passwordAgain = getTextById(surePwdId);
        // Checks run in order and stop at the first failure: empty new password, then empty
        // confirmation, then mismatch. The loading indicator appears only after all three pass.
        if (TextUtils.isEmpty(password)){
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(passwordAgain)){
            showToast("请输入确认密码");
        } else if (!TextUtils.equals(password,passwordAgain)){
            showToast("两次输入的密码不一致");
        } else {
            showLoading();

            if (resetByToken){
                AccountManager.getInstance().resetPassword(token, userName, password,onLoginSuccess,onLoginError);
            }else {
                // PasswordResponseMapper unwraps the response and RxUtils.mainAsync delivers the
                // result, while a failure at any stage reaches PasswordErrorAction.
                HttpManager.apiService
                        .changePassword(password)
                        .map(new PasswordResponseMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new PasswordSuccessAction(this), new PasswordErrorAction(this));
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EditText editText = (EditText) findView(newPwdId);
        // Each time the page becomes current, this focuses the new password field and opens the
        // keyboard.
        showSoftInput(editText);
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
