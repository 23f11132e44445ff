/*
 * Rx callback that ignores every value it receives and only keeps the AccountManager passed in.
 */
package com.m5399.sy.data;

import rx.functions.Action1;

class NoOpAction implements Action1<Object> {
    final AccountManager repository;

    NoOpAction(AccountManager accountManager) {
        repository = accountManager;
    }

    @Override
    public void call(Object obj) {
    }
}
