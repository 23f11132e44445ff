/*
 * Runs when the account lookup succeeds. It clears the loading indicator, stores the account and
 * user in Cache for the following pages, and opens the next dialog.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;

import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.FindPwdUser;

import rx.functions.Action1;

/* package */ class AccountSuccessAction implements Action1<FindPwdUser> {
    final InputAccountPage page;
    private final String account;

    AccountSuccessAction(InputAccountPage page, String account) {
        this.page = page;
        this.account = account;
    }

    @Override
    public void call(FindPwdUser user) {
        page.dismissLoading();
        // Both keys are written before any dialog opens, because pages such as ChooseFindPwdPage
        // read them in init.
        Cache.getInstance().put(Cache.Key.FIND_PWD_USER_NAME, account);
        Cache.getInstance().put(Cache.Key.FIND_PWD_USER, user);
        // Dialog 2014 opens only when the question and the phone are both empty; if either one is
        // set, dialog 2011 opens.
        if (TextUtils.isEmpty(user.question) && TextUtils.isEmpty(user.phone)) {
            page.showDialogById(2014);
        } else {
            page.showDialogById(2011);
        }
    }
}
