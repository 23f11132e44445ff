/*
 * Shows the page for choosing how to recover a password, using the account lookup result that
 * earlier steps stored in Cache. The cached FindPwdUser decides which of the phone and question
 * options stay visible. Three package-level listener classes keep a reference back to this page,
 * so they can read that user and open the next dialog.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;
import android.view.View;

import com.m5399.sy.common.utils.MResource;
import com.m5399.sy.data.Cache;
import com.m5399.sy.data.model.FindPwdUser;
import com.m5399.sy.ui.BaseDialog;
import com.m5399.sy.ui.DialogPresenter;

/**
 * 选择找回方式
 */
public class ChooseFindPwdPage extends DialogPresenter {
    /**
     * Package-private so the listener classes in this package can read it. It may be null, and
     * both the visibility checks below and the listeners test for that.
     */
    FindPwdUser user;
    private String userName;

    public ChooseFindPwdPage(BaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_choose_find_password"));
    }

    @Override
    protected void init() {
        setTitle("找回密码");
        user = (FindPwdUser) Cache.getInstance().get(Cache.Key.FIND_PWD_USER);
        userName = (String) Cache.getInstance().get(Cache.Key.FIND_PWD_USER_NAME);
        findView(MResource.getId(context, "hd_txt_encrypted_phone")).setOnClickListener(new ChooseByPhoneClickListener(this));
        findView(MResource.getId(context, "hd_txt_encrypted_issue")).setOnClickListener(new ChooseByQuestionClickListener(this));
        findView(MResource.getId(context, "hd_btn_contact_kf")).setOnClickListener(new ContactKfClickListener(this));

        // Hides the phone option and its divider line when there is no user or no phone;
        // ChooseByPhoneClickListener repeats the same check when tapped.
        if (user == null || TextUtils.isEmpty(user.phone)) {
            setVisibilities(View.GONE, new Integer[]{
                    MResource.getId(context, "hd_txt_encrypted_phone"),
                    MResource.getId(context, "hd_line_encrypted_phone")});
        }

        if (user == null || TextUtils.isEmpty(user.question)) {
            setVisibilities(View.GONE, new Integer[]{
                    MResource.getId(context, "hd_txt_encrypted_issue"),
                    MResource.getId(context, "hd_line_encrypted_issue")});
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        hideSoftInput();
    }
}
