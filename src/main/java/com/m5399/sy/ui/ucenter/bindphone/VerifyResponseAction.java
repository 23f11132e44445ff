/*
 * Handles the phone check result after clearing loading; code 1 submits the phone change, any
 * other code shows the server's message in the warning dialog.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.http.response.Response;

import rx.functions.Action1;

class VerifyResponseAction implements Action1<Object> {

    final ChangePhonePage page;

    VerifyResponseAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call(Object o) {
        page.dismissLoading();
        Response response = (Response) o;
        if (response.getCode() != 1) {
            page.showErrorDialog(response.getMsg());
        } else {
            page.submitPhoneChange();
        }
    }
}
