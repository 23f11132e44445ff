/*
 * Error callback for the nickname save: it hides the loading indicator, then passes the Throwable
 * to the page's error handling.
 */
package com.m5399.sy.ui.ucenter;

import rx.functions.Action1;

class SaveErrorAction implements Action1 {
    final SetNicknamePage page;

    SaveErrorAction(SetNicknamePage page) {
        this.page = page;
    }

    public void call(Object object) {
        handleError((Throwable)object);
    }

    public void handleError(Throwable error) {
        page.dismissLoading();
        page.handleError(error);
    }
}
