/*
 * Singleton that holds the logged-in user and in-memory lists of saved account users and phone
 * users, read from UserDatabase. Each server operation builds the same Rx chain: an apiService
 * call, then a mapper that unwraps the Response through HttpManager.unwrap, then
 * RxUtils.mainAsync, then an action that updates owner state or storage. The caller's onError and
 * onSuccess go in as the error and completion handlers. All subscriptions go into one
 * CompositeSubscription so they can be cancelled together. A registered database listener reloads
 * the two lists whenever stored users change.
 */
package com.m5399.sy.data;

import android.text.TextUtils;

import com.m5399.sy.common.utils.PackerNg;
import com.m5399.sy.common.utils.RxUtils;
import com.m5399.sy.common.utils.Validate;
import com.m5399.sy.common.utils.ZLog;
import com.m5399.sy.data.http.HttpManager;
import com.m5399.sy.data.localdb.GameDatabase;
import com.m5399.sy.data.localdb.UserDatabase;
import com.m5399.sy.data.model.Active;
import com.m5399.sy.data.model.RegActive;
import com.m5399.sy.data.model.User;
import com.m5399.sy.sdk.SdkContext;
import com.m5399.sy.sdk.SdkPrefs;
import com.m5399.sy.ui.DialogManager;
import com.m5399.sy.ui.PageRouter;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AccountManager {

    /**
     * Created lazily by getInstance and set back to null by release, so the next getInstance
     * builds a fresh manager.
     */
    private static AccountManager instance;
    /**
     * Collects every request subscription. resetSubscriptions swaps in a new one, while release
     * sets it to null, so request methods must not be called on a released manager.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The current user, set by saveUser and loginByDeviceId and cleared by logout and
     * LoginErrorAction. Most profile operations refuse to run while it is null.
     */
    public User user;
    public List<User> phoneUsers;
    public List<User> accountUsers;
    /**
     * Keeps accountUsers and phoneUsers in step with UserDatabase saves, updates and deletes.
     */
    private UserDatabase.UserDatabaseListener listener = new AccountRefreshListener(this);

    private AccountManager() {
        // Loads the lists before the listener is registered, so both lists are filled from the
        // start.
        reloadAccounts();
        UserDatabase.addListener(listener);
    }

    /**
     * Removes the listener and cancels the pending requests before dropping the singleton, so
     * callbacks from this manager stop once it is released.
     */
    public void release() {
        user = null;
        phoneUsers = null;
        accountUsers = null;
        subscriptions.unsubscribe();
        subscriptions = null;
        UserDatabase.removeListener(listener);
        listener = null;
        instance = null;
    }

    /**
     * Reads the token from the database on each call and writes it back into user.token. Returns
     * null when no user is set.
     */
    public String getToken() {
        return user == null ? null : (user.token = UserDatabase.getToken(user.userId));
    }

    public static AccountManager getInstance() {
        if (instance == null)
            instance = new AccountManager();
        return instance;
    }

    public String getMarket() {
        // A null or empty market becomes "0". The same value is used as locId when storing and
        // finding Active records.
        return TextUtils.isEmpty(PackerNg.getMarket(SdkContext.activity)) ? "0" : PackerNg.getMarket(SdkContext.activity);
    }

    public String getDeviceId() {
        // Null when there is no activity or no stored Active record; otherwise deviceId as a
        // string.
        Active active = getActive();
        ZLog.d("SDK----getDeviceId ==>" + active);
        return active == null ? null : String.valueOf(active.deviceId);
    }

    public void reloadAccounts() {
        accountUsers = UserDatabase.UserTable.listAll();
        phoneUsers = UserDatabase.PhoneUserTable.listAll();
    }

    /**
     * Refreshes both lists in the same way as reloadAccounts, then is true when either list has at
     * least one entry.
     */
    public boolean hasAccounts() {
        accountUsers = UserDatabase.UserTable.listAll();
        phoneUsers = UserDatabase.PhoneUserTable.listAll();
        return accountUsers.size() + phoneUsers.size() > 0;
    }

    /**
     * Tries the list that matches the last login method first, then the other one, and returns
     * null when both are empty. Example: the last login was by account but accountUsers is empty
     * and phoneUsers holds one user, so that phone user is returned.
     */
    public User getLastLoginUser() {
        reloadAccounts();
        User userTmp;
        boolean isLastAccountLogin = SdkPrefs.isLastAccountLogin();
        userTmp = isLastAccountLogin ? getFirstAccountUser() :
                getFirstPhoneUser();
        if (userTmp == null)
            userTmp = isLastAccountLogin ? getFirstPhoneUser() :
                    getFirstAccountUser();
        return userTmp;
    }

    /**
     * Reads through getInstance rather than this, and takes the first entry in the order
     * UserTable.listAll returned.
     */
    private User getFirstAccountUser() {
        return AccountManager.getInstance().accountUsers.size() == 0 ? null : AccountManager.getInstance()
                .accountUsers.get(0);
    }

    private User getFirstPhoneUser() {
        return AccountManager.getInstance().phoneUsers.size() == 0 ? null : AccountManager.getInstance()
                .phoneUsers.get(0);
    }

    /**
     * onSuccess is the completion handler, so it runs after the stream ends. A failure in the
     * request, or an exception thrown by the mapper, reaches onError instead.
     */
    public void loginByCode(String phone, String code, int isBind,
                            Action0 onSuccess, Action1<Throwable> onError) {

        subscriptions.add(HttpManager.apiService
                .sendPhoneCode(phone, code, isBind)
                .map(new CodeLoginMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new NoOpAction(this), onError, onSuccess)
        );

    }

    public void loginByAccount(String account, String pwd,
                               Action0 onSuccess, Action1<Throwable> onError) {

        subscriptions.add(HttpManager.apiService
                .loginByUser(account, pwd)
                .map(new UserResponseMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new UserSessionSaver(this, account, pwd), onError, onSuccess)
        );

    }

    public void register(String account, String pwd, Action0 onSuccess, Action1<Throwable> onError) {

        subscriptions.add(HttpManager.apiService
                .register(account, pwd)
                .map(new UserResponseMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new UserSessionSaver(this, account, pwd), onError, onSuccess)
        );

    }

    /**
     * Builds the same chain as loginByAccount. loginReallyByPwd calls it with the stored session
     * in place of a password.
     */
    public void checkAccount(String account, final String pwd, Action0 onSuccess,
                             Action1<Throwable> onError) {

        subscriptions.add(HttpManager.apiService
                .loginByUser(account, pwd)
                .map(new UserResponseMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new UserSessionSaver(this, account, pwd), onError, onSuccess)
        );

    }

    /**
     * On success, PhoneLoginAction stores phone and pwd on the returned user and saves it as the
     * current user.
     */
    public void loginByPhone(final String phone, final String pwd,
                             Action0 onSuccess, Action1<Throwable> onError) {

        subscriptions.add(HttpManager.apiService
                .loginByPhone(phone, pwd)
                .map(new PhoneLoginMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new PhoneLoginAction(this, phone, pwd), onError, onSuccess)
        );

    }

    /**
     * Uses the loginByPhoneCode endpoint. BindPhoneAction then records the phone, empties the
     * session and saves, so saveUser stores the phone login method.
     */
    public void bindPhone(final String phone, String code,
                          Action0 onSuccess, Action1<Throwable> onError) {

        subscriptions.add(HttpManager.apiService
                .loginByPhoneCode(phone, code)
                .map(new BindPhoneMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new BindPhoneAction(this, phone), onError, onSuccess)
        );
    }

    /**
     * Precondition: user is not null. A stored session picks the password path; an empty or null
     * session picks the device-id refresh.
     */
    public void login(User user, Action0 onSuccess, Action1<Throwable> onError) {

        if (!TextUtils.isEmpty(user.session)) {
            loginReallyByPwd(user, onSuccess, onError);
        } else {
            loginByDeviceId(user, onSuccess, onError);
        }
    }

    private void loginReallyByPwd(User user, Action0 onSuccess, Action1<Throwable> onError) {
        String loginId = user.user;
        // Drop any parenthesised suffix from the stored login name.
        if (loginId != null && loginId.contains("(")) {
            // For example, "abc(2)" becomes "abc", and a name with no "(" is kept whole.
            loginId = loginId.substring(0, loginId.indexOf("("));
        }
        // A name that Validate.isPhone accepts goes through loginByPhone; any other name goes
        // through checkAccount, both with the stored session.
        if (Validate.isPhone(loginId)) {
            loginByPhone(loginId, user.session, onSuccess, onError);
        } else {
            checkAccount(loginId, user.session, onSuccess, onError);
        }
    }

    private void loginByDeviceId(User user, Action0 onSuccess, final Action1<Throwable> onError) {
        // Must be set before the request, because DeviceLoginAction copies response fields into
        // owner.user and LoginErrorAction clears it on failure.
        this.user = user;
        subscriptions.add(HttpManager.apiService
                .refreshLogin()
                .map(new DeviceLoginMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new DeviceLoginAction(this), new LoginErrorAction(this, onError), onSuccess)
        );
    }

    public void setSecurityQuestion(String idCard, String question,
                                    String answer, Action0 onSuccess, Action1<Throwable> onError) {

        // Fails at once through onError without sending any request. changePassword and
        // setNickName use the same guard.
        if (user == null) {
            onError.call(new UserException("用户未登录或登录信息丢失，请重新登录"));
            return;
        }
        subscriptions.add(HttpManager.apiService
                .bindSecurityQuestion(idCard, question, answer)
                .map(new SecurityQuestionMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new SecurityQuestionAction(this, question), onError, onSuccess)
        );
    }

    public void changePassword(String oldPassword, String newPassword,
                               String code, Action0 onSuccess, Action1<Throwable> onError) {

        if (user == null) {
            onError.call(new UserException("用户未登录或登录信息丢失，请重新登录"));
            return;
        }
        // On success, ChangePasswordAction changes owner.user and writes it back with
        // UserDatabase.updateUser.
        subscriptions.add(HttpManager.apiService
                .bindPhone(oldPassword, newPassword, code)
                .map(new ChangePasswordMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new ChangePasswordAction(this, newPassword), onError, onSuccess)
        );
    }

    public void setNickName(String nickName, Action0 onSuccess, Action1<Throwable> onError) {

        if (user == null) {
            onError.call(new UserException("用户未登录或登录信息丢失，请重新登录"));
            return;
        }
        // On success, NickNameAction changes only the in-memory user; nothing here writes the new
        // nickname to the database.
        subscriptions.add(HttpManager.apiService
                .updateNickName(nickName)
                .map(new NickNameMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new NickNameAction(this, nickName), onError, onSuccess)
        );

    }

    /**
     * Order: make it current, persist it, record the login method, record the per-game login, then
     * notify the SDK callback. Example: a user with an empty session is stored as "PREFS_PHONE",
     * and one with a session as "PREFS_ACCOUNT".
     */
    void saveUser(User user) {
        this.user = user;
        UserDatabase.saveUser(user);
        SdkPrefs.saveLastLoginMethod(
                TextUtils.isEmpty(user.session) ? "PREFS_PHONE" : "PREFS_ACCOUNT");
        SdkPrefs.saveLoginRecord(SdkContext.gameId, String.valueOf(user.userId));
        notifyLogin(user);
    }

    /**
     * Sends checkToken, not token, under the "token" key. SdkContext.callback must be set, or this
     * throws.
     */
    final void notifyLogin(User user) {

        HashMap<String, String> codes = new HashMap<>();
        codes.put("userId", String.valueOf(user.userId));
        codes.put("token", user.checkToken);
        SdkContext.callback.onLogin(codes);

    }

    /**
     * Clears only the in-memory user; saved accounts stay in the database. The flag is passed on
     * to the callback.
     */
    public void logout(boolean initToLastuser) {

        user = null;
        SdkContext.callback.onLogout(initToLastuser);

    }

    /**
     * Cancels in-flight requests so their handlers no longer fire, and leaves the manager ready
     * for new ones.
     */
    public void resetSubscriptions() {

        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();

    }

    /**
     * False when nobody is logged in, and also when the user's phone is null or empty.
     */
    public boolean hasPhone() {

        return user != null && !TextUtils.isEmpty(user.phone);

    }

    public boolean hasSecurityQuestion() {

        return user != null && !TextUtils.isEmpty(user.question);

    }

    public void resetPassword(String pwd, String phone, String code,
                              Action0 onSuccess, Action1<Throwable> onError) {

        // UserSessionSaver is given phone and code as its two strings.
        subscriptions.add(HttpManager.apiService
                .resetPassword(pwd, phone, code)
                .map(new UserResponseMapper(this))
                .compose(RxUtils.mainAsync())
                .subscribe(new UserSessionSaver(this, phone, code), onError, onSuccess));
    }

    public void clearSession() {
        // Deleting the user fires the database listener, which reloads both lists.
        UserDatabase.deleteUser(AccountManager.getInstance().user);
        // On page ids 2008 and 2009 the method stops after the delete, leaving history, dialogs
        // and the SDK session in place.
        if (PageRouter.getCurrentPageId() == 2008 ||
                PageRouter.getCurrentPageId() == 2009) {
            return;
        }

        PageRouter.clearAllHistory();
        DialogManager.dismissAll();
        SdkContext.logout(true);
    }

    public Active getActive() {
        // Null when no activity is set; otherwise the latest Active record for this package,
        // market and game.
        return SdkContext.activity == null ? null : GameDatabase.ActiveDao.findLatest(
                SdkContext.activity.getPackageName(), getMarket(), SdkContext.gameId);
    }

    /**
     * Requires SdkContext.activity to be set. It stores under the same package, market and game
     * keys that getActive looks up.
     */
    public void saveActive(RegActive result) {
        Active active = new Active();
        active.deviceId = result.deviceId;
        active.packageName = SdkContext.activity.getPackageName();
        active.locId = getMarket();
        active.gameId = SdkContext.gameId;
        GameDatabase.ActiveDao.save(active);
    }

}
