/*
 * Success callback for ChangePhonePage's answer verification that stores the returned token in
 * verifyToken, hides loading, and opens the phone-setting step.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import com.m5399.sy.data.model.QaVerify;

import rx.functions.Action1;

class QaTokenAction implements Action1<Object> {
    final ChangePhonePage page;

    QaTokenAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call(Object qaVerify) {
        QaVerify verify = (QaVerify) qaVerify;
        // The token is saved first so the setting step can send it.
        page.verifyToken = verify.token;
        page.dismissLoading();
        page.showSettingPhone();
    }
}
