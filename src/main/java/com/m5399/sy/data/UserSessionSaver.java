/*
 * Rx callback that writes the user name and session given at construction onto each emitted User,
 * then hands that User to AccountManager.saveUser.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.model.User;

import rx.functions.Action1;

class UserSessionSaver implements Action1<Object> {
    final AccountManager repository;
    private final String session;
    private final String userName;

    UserSessionSaver(AccountManager accountManager, String userName, String session) {
        repository = accountManager;
        this.userName = userName;
        this.session = session;
    }

    @Override
	public void call(Object obj) {
        ((User)obj).user = userName;
        ((User)obj).session = session;
        // The two fields are set before saving, so the stored object carries them.
        repository.saveUser(((User)obj));
    }
}
