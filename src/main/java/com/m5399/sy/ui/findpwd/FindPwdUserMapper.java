/*
 * Turns the raw Response from the account lookup into a FindPwdUser by delegating to
 * HttpManager.unwrap. Anything unwrap throws inside this map step is passed by RxJava to the
 * subscriber's error action, AccountErrorAction.
 */
package com.m5399.sy.ui.findpwd;

import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.http.response.Response;
import com.m5399.sy.data.model.FindPwdUser;

import rx.functions.Func1;

/* package */ class FindPwdUserMapper implements Func1<Response<FindPwdUser>, FindPwdUser> {
    final InputAccountPage page;

    FindPwdUserMapper(InputAccountPage page) {
        this.page = page;
    }

    @Override
    public FindPwdUser call(Response<FindPwdUser> response) {
        return toFindPwdUser(response);
    }

    public FindPwdUser toFindPwdUser (Response<FindPwdUser> response) {
        return HttpManager.unwrap(response);
    }
}
