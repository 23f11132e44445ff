/*
 * Success callback for ChangePhonePage's phone verification that stores the returned token in
 * verifyToken, hides loading, and shows the phone-setting step.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.model.QaVerify;

import rx.functions.Action1;

class PhoneTokenAction implements Action1<Object> {
    final ChangePhonePage page;

    PhoneTokenAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call(Object resp) {
        QaVerify verify = (QaVerify) resp;
        // The token is saved before showSettingPhone runs.
        page.verifyToken = verify.token;
        page.dismissLoading();
        page.showSettingPhone();
    }
}
