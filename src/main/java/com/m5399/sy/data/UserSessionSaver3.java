package com.m5399.sy.data;

import com.m5399.sy.data.model.User;

import rx.functions.Action1;

class UserSessionSaver3 implements Action1<Object> {
    final AccountManager repository;
    private final String session;
    private final String userName;

    UserSessionSaver3(AccountManager accountmanager, String userName, String session) {
        repository = accountmanager;
        this.userName = userName;
        this.session = session;
    }

    @Override
    public void call(Object obj) {
        ((User)obj).user = userName;
        ((User)obj).session = session;
        repository.saveUser(((User)obj));
    }
}
