/*
 * Applies a device-id login refresh. Token, phone and user name from the response are copied into
 * the user that loginByDeviceId set, and the result is persisted. The SDK is notified with the
 * response user, which then replaces owner.user before the per-game login is recorded.
 */
package com.m5399.sy.data;

import com.m5399.sy.data.localdb.UserDatabase;
import com.m5399.sy.data.model.User;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkPrefs;

import rx.functions.Action1;

class DeviceLoginAction implements Action1<User> {

    final AccountManager owner;

    DeviceLoginAction(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(User userResponse) {
        User user = userResponse;
        owner.user.token = user.token;
        owner.user.phone = user.phone;
        owner.user.user = user.user;
        UserDatabase.updateUser(owner.user);
        // The callback gets the response's userId and checkToken, not the merged stored user's.
        owner.notifyLogin(user);
        // From here on, owner.user is the response object, so fields that were not copied above
        // come from the server's reply.
        owner.user = user;
        SdkPrefs.saveLoginRecord(SdkContext.gameId, String.valueOf(owner.user.userId));
    }

}
