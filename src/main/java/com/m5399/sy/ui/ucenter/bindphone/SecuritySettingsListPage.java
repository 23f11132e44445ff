/*
 * Security settings overview page that shows whether a phone and a security question are bound,
 * and opens other dialogs from its rows. Each status row gets a trailing icon, the correct icon
 * when the item is set and the warning icon when it is not. The phone hint text is cleared once a
 * phone is bound. Row and button clicks go to small listeners that call showDialogById.
 */
package com.m5399.sy.ui.ucenter.bindphone;

import android.widget.TextView;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

public class SecuritySettingsListPage extends DialogPresenter {
    private int correctIconId;
    private int warnIconId;

    public SecuritySettingsListPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_encrypt_setting"));
    }

    @Override
    protected void init() {
        setTitle("安全设置");

        // Icon ids are resolved once per init and shared by both status rows.
        correctIconId = MResource.getDrawableId(context, "hd_icon_correct");
        warnIconId = MResource.getDrawableId(context, "hd_icon_wran");

        // The hint text is empty when a phone is bound and is shown only when none is.
        setTextById(MResource.getId(context, "hd_txt_encrypted_phone_warn"),
                AccountManager.getInstance().hasPhone() ? "" : "手机号可当账号登录");
        ((TextView) findView(MResource.getId(context, "hd_txt_encrypted_phone")))
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        AccountManager.getInstance().hasPhone() ? correctIconId : warnIconId, 0);
        ((TextView) findView(MResource.getId(context, "hd_txt_encrypted_issue")))
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        AccountManager.getInstance().hasSecurityQuestion() ? correctIconId : warnIconId, 0);

        // The phone row opens dialog 2018, the question row 2019, and the contact button 2015.
        findView(MResource.getId(context, "hd_ll_encrypted_phone"))
                .setOnClickListener(new PhoneEncryptClickListener(this));
        findView(MResource.getId(context, "hd_ll_encrypted_issue"))
                .setOnClickListener(new IssueEncryptClickListener(this));
        findView(MResource.getId(context, "hd_btn_contact_kf"))
                .setOnClickListener(new ContactServiceClickListener(this));
    }
}
