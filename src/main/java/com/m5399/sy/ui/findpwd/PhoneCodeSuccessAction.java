/*
 * After the phone code is accepted, hides the loading indicator and opens dialog 2001. It passes a
 * Bundle with the page's user name under FIND_PWD_USER_NAME and the returned token under
 * FIND_PWD_TOKEN.
 */
package com.m5399.sy.ui.findpwd;

import android.os.Bundle;

import com.m5399.sy.data.model.QaVerify;

import rx.functions.Action1;

/* package */ class PhoneCodeSuccessAction implements Action1<QaVerify> {
    final InputPhoneCodePage page;

    PhoneCodeSuccessAction(InputPhoneCodePage page) {
        this.page = page;
    }

    @Override
    public void call(QaVerify qaVerify) {
        page.dismissLoading();
        Bundle args = new Bundle();
        args.putString("FIND_PWD_USER_NAME", page.userName);
        args.putString("FIND_PWD_TOKEN", qaVerify.token);
        page.showDialogWithArgs(2001, args);
    }
}
