/*
 * Unwraps the loginByPhone response into a User through HttpManager.unwrap, for PhoneLoginAction
 * to complete. Exceptions thrown here reach the caller's onError; call just delegates to
 * mapResponse.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.User;

import rx.functions.Func1;

class PhoneLoginMapper implements Func1<Response<User>, User> {

    final AccountManager owner;

    PhoneLoginMapper(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public User call(Response<User> userResponse) {
        return mapResponse(userResponse);
    }

    public User mapResponse(Response<User> response) {
        return HttpManager.unwrap(response);
    }

}
