/*
 * After setNickName succeeds, sets the new nickname on the current in-memory user. Nothing is
 * written to UserDatabase here.
 */
package com.m5399.sy.data;

import rx.functions.Action1;

class NickNameAction implements Action1<Void> {

    final AccountManager owner;
    private final String nickName;

    NickNameAction(AccountManager owner, String nickName) {
        this.owner = owner;
        this.nickName = nickName;
    }

    @Override
    public void call(Void user) {
        owner.user.nickName = nickName;
    }

}
