/*
 * Completes a phone-and-password login by storing the phone and the password as session on the
 * returned user, then calling saveUser. A non-empty session makes saveUser record "PREFS_ACCOUNT",
 * and a later login takes the password path.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.model.User;

import rx.functions.Action1;

class PhoneLoginAction implements Action1<User> {

    final AccountManager owner;
    private final String phone;
    private final String session;

    PhoneLoginAction(AccountManager owner, String phone, String session) {
        this.owner = owner;
        this.phone = phone;
        this.session = session;
    }

    @Override
    public void call(User user) {
        user.phone = phone;
        user.session = session;
        owner.saveUser(user);
    }

}
