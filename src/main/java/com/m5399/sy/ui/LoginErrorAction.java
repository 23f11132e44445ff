/*
 * Login-error callback: the dialog turns the error into a toast or SDK callback code, then the
 * shared loading dialog is closed.
 */
package com.m5399.sy.ui;

import rx.functions.Action1;

class LoginErrorAction implements Action1<Throwable> {
    final DialogPresenter presenter;

    LoginErrorAction(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        presenter.handleError(throwable);
        presenter.dismissLoading();
    }
}
