/*
 * After setSecurityQuestion succeeds, stores the question text on the current in-memory user,
 * which is what hasSecurityQuestion checks. The database is not updated.
 */
package com.m5399.sy.data;

import rx.functions.Action1;

class SecurityQuestionAction implements Action1<Void> {

    final AccountManager owner;
    private final String question;

    SecurityQuestionAction(AccountManager owner, String question) {
        this.owner = owner;
        this.question = question;
    }

    @Override
    public void call(Void user) {
        owner.user.question = question;
    }

}
