/*
 * Success callback for the nickname save: it hides the loading indicator, shows a success toast
 * and leaves the page.
 */
package com.m5399.sy.ui.ucenter;

import rx.functions.Action0;

class SaveSuccessAction implements Action0 {
    final SetNicknamePage page;

    SaveSuccessAction(SetNicknamePage page) {
        this.page = page;
    }

    public void call() {
        page.dismissLoading();
        page.showToast("设置成功");
        page.onBack();
    }
}
