/*
 * Login-success callback. It dismisses loading first. If the account has no phone, it closes the
 * dialog, first switching to one-key login page 2022 and clearing history when the user's tip asks
 * for phone binding. With a phone, it destroys the presenter.
 */
package com.m5399.sy.ui;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.account.OneKeyLoginDialog;

import rx.functions.Action0;

class LoginSuccessAction implements Action0 {
    final DialogPresenter presenter;

    LoginSuccessAction(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.dismissLoading();
        if (!AccountManager.getInstance().hasPhone()) {
            if (AccountManager.getInstance().user.tip.bindPhone) {
                presenter.changeDialog(new OneKeyLoginDialog(presenter.dialog.activity, 2022));
                PageRouter.clearHistory(presenter.dialog);
            }
            presenter.dialog.dismiss();
        } else {
            presenter.destroy();
        }
    }
}
