/*
 * Failure callback for the phone check that only hides the loading indicator; the throwable is
 * neither shown nor passed on.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action1;

class HideLoadingErrorAction implements Action1<Throwable> {

    final ChangePhonePage page;

    HideLoadingErrorAction(ChangePhonePage page) {
        this.page = page;
    }

    @Override
    public void call(Throwable throwable) {
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        page.dismissLoading();
    }
}
