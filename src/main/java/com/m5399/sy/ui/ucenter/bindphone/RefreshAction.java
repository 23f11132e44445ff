/*
 * Rx completion callback for ChangePhonePage that hides the loading indicator and then shows the
 * page's success state.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action0;

class RefreshAction implements Action0 {
    final ChangePhonePage page;

    RefreshAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call() {
        page.dismissLoading();
        page.showChangeSuccess();
    }
}
