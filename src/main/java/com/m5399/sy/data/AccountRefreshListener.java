/*
 * Forwards each UserDatabase change event, whether update, save or delete, to
 * AccountManager.reloadAccounts, so the manager's cached user lists match the stored users.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.localdb.UserDatabase;

class AccountRefreshListener implements UserDatabase.UserDatabaseListener {

    final AccountManager owner;

    AccountRefreshListener(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdated() {
        owner.reloadAccounts();
    }

    @Override
    public void onSaved() {
        owner.reloadAccounts();
    }

    @Override
    public void onDeleted() {
        owner.reloadAccounts();
    }

}
