/*
 * Personal center page that shows the user's nickname and account, shows red points for pending
 * password or security setup, and sends its four buttons to other dialogs or to logout. init
 * resolves view ids into fields that onClick later compares against, so init must run before any
 * click. It reads AccountManager's current user throughout and saves a check record the first time
 * each user id is seen.
 */
package com.m5399.sy.ui.ucenter;

import android.text.TextUtils;
import android.view.View;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.sdk.SdkPrefs;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;
import com.m5399.sy.ui.PageRouter;
import com.m5399.sy.ui.floating.FloatingMenuManager;

public class PersonalCenterPage extends DialogPresenter implements View.OnClickListener {
    /**
     * View ids resolved in init; onClick matches the clicked view's id against them.
     */
    private int nicknameLayoutId;
    private int changePasswordButtonId;
    private int encryptedSettingsButtonId;
    private int changeAccountButtonId;
    private int nicknameTextId;
    private int encryptedPointId;
    private int passwordPointId;

    public PersonalCenterPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_home"));
    }
    
    @Override
    protected void init() {
        nicknameLayoutId = MResource.getId(context, "hd_ll_nickname");
        changePasswordButtonId = MResource.getId(context, "hd_btn_change_password");
        encryptedSettingsButtonId = MResource.getId(context, "hd_btn_encrypted_settings");
        changeAccountButtonId = MResource.getId(context, "hd_btn_change_account");
        nicknameTextId = MResource.getId(context, "hd_text_nickname");
        encryptedPointId = MResource.getId(context, "hd_image_encrypted_point");
        passwordPointId = MResource.getId(context, "hd_image_password_point");
        
        setTitle("个人中心");
        // Shows the logo in place of the back icon, with no listener.
        setTitleBack(MResource.getDrawableId(context, "hd_icon_logo"), null);
        setClickListeners(this, new Integer[] {
                nicknameLayoutId, changePasswordButtonId, encryptedSettingsButtonId, changeAccountButtonId });
        
        String nickname = AccountManager.getInstance().user.nickName;
        String account = AccountManager.getInstance().user.user;
        String phone = AccountManager.getInstance().user.phone;
        // Without a nickname, a prompt is shown. Otherwise the nickname appears with the account
        // name on the next line, or the phone number when the account name is empty.
        if (TextUtils.isEmpty(nickname)) {
            setTextById(nicknameTextId, "    设置昵称");
        } else {
            setTextById(nicknameTextId, nickname + "\n" + (!TextUtils.isEmpty(account) ? account : phone));
        }
        
        // Both points are hidden first, so each becomes visible only when its condition below
        // holds.
        setVisibilities(View.GONE, encryptedPointId, passwordPointId);
        if (AccountManager.getInstance().user.tip.repwd) {
            setVisibilities(View.VISIBLE, passwordPointId);
        }
        // The security point appears only when neither a phone nor a security question is set.
        if (!AccountManager.getInstance().hasPhone() &&
                !AccountManager.getInstance().hasSecurityQuestion()) {
            setVisibilities(View.VISIBLE, encryptedPointId);
        }
        
        // Saves a check record for this user id only when none exists yet.
        if (!SdkPrefs.hasCheckAccount(AccountManager.getInstance().user.userId)) {
            SdkPrefs.saveCheckRecord(AccountManager.getInstance().user.userId);
        }
    }

    @Override
    public void onClick(View v) {
        // 数字为要打开的页面编号
        if (v.getId() == nicknameLayoutId) {
            showDialogById(2016);
        }
        else if (v.getId() == changePasswordButtonId) {
            showDialogById(2001);
        }
        else if (v.getId() == encryptedSettingsButtonId) {
            showDialogById(2017);
        }
        else if (v.getId() == changeAccountButtonId) {
            // For change account, the menu is hidden, history is cleared and the page is destroyed
            // before logout runs.
            FloatingMenuManager.hide();
            PageRouter.clearAllHistory();
            destroy();
            AccountManager.getInstance().logout(true);
        }
    }
}
