/*
 * Runs after changePassword succeeds: writes the stored string into owner.user.phone, then
 * persists with UserDatabase.updateUser. owner.user must be non-null; changePassword checks this
 * before sending.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.localdb.UserDatabase;

import rx.functions.Action1;

class ChangePasswordAction implements Action1<Void> {

    final AccountManager owner;
    private final String phone;

    ChangePasswordAction(AccountManager owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void call(Void user) {
        owner.user.phone = phone;
        UserDatabase.updateUser(owner.user);
    }

}
