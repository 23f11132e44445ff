/*
 * Completion callback after the new security question is saved. It hides loading and switches the
 * page to the success step.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import rx.functions.Action0;

class ChangeSuccessAction implements Action0 {
    final SecuritySettingsPage owner;

    ChangeSuccessAction(SecuritySettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        owner.dismissLoading();
        owner.showChangeSuccess();
    }
}
