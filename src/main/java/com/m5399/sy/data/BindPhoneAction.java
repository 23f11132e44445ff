/*
 * Finishes bindPhone: sets the bound phone on the returned user and clears its session, so
 * saveUser records the phone login method. It then saves that user as the current one.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.model.User;

import rx.functions.Action1;

class BindPhoneAction implements Action1<User> {

    final AccountManager owner;
    private final String phone;

    BindPhoneAction(AccountManager owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void call(User user) {
        user.phone = phone;
        user.session = null;
        owner.saveUser(user);
    }

}
