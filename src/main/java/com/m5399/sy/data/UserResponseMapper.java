/*
 * Rx mapping step that casts each incoming object to a Response and returns the User that
 * HttpManager.unwrap takes out of it.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.User;

import rx.functions.Func1;

class UserResponseMapper implements Func1 {
    final AccountManager repository;

    UserResponseMapper(AccountManager accountManager) {
        repository = accountManager;
    }

    /**
     * Func1 is used as a raw type, so this cast is the only type check on the incoming value.
     */
    @Override
    public Object call(Object obj) {
        return toUser((Response)obj);
    }

    public User toUser(Response<User> response) {
        return HttpManager.unwrap(response);
    }
}
