/*
 * Fills PasswordLoginDialog from a user picked in AccountPopup, or clears the account and password
 * fields when given null.
 */
package com.m5399.sy.ui.account2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.m5399.sy.data.model.User;

class AccountSelectedCallback implements AccountPopup.AccountSelectListener {
    final PasswordLoginDialog dialog;

    AccountSelectedCallback(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAccountSelected(User user) {
        dialog.user = user;
        dialog.setTextById(dialog.editAccount, user == null ? "" : user.user);
        ((EditText) dialog.findView(dialog.editPwd)).clearFocus();
        ((EditText) dialog.findView(dialog.editAccount)).requestFocus();
        // A user with a token gets the mask string instead of a real password, and submitLogin
        // reads that as a request for token login. The see-password checkbox stays hidden until
        // PasswordFocusListener clears the mask.
        dialog.setTextById(dialog.editPwd, user == null ? ""
                : TextUtils.isEmpty(user.token) ? "" : "****************");
        dialog.setVisibilities(View.GONE, dialog.checkSeePwd);
    }
}
