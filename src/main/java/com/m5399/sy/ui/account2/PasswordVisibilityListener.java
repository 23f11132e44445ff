/*
 * Switches the password field between plain and masked text as the see-password checkbox changes,
 * reaching the field through PasswordLoginDialog's package fields.
 */
package com.m5399.sy.ui.account2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordLoginDialog dialog;

    PasswordVisibilityListener(PasswordLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditText editPassword = (EditText) dialog.findView(dialog.editPwd);
        TransformationMethod method = isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance();
        editPassword.setTransformationMethod(method);
        editPassword.postInvalidate();
        // Changing the transformation moves the cursor, so it is put back at the end of the
        // current text; for a 7-character password the selection becomes 7.
        editPassword.setSelection(dialog.getTextById(dialog.editPwd).length());
    }
}
