/*
 * Handles a tap on the phone option of ChooseFindPwdPage. It shows a toast when the page has no
 * user or the user has no phone, and otherwise opens dialog 2013.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;
import android.view.View;

/* package */ class ChooseByPhoneClickListener implements View.OnClickListener{
    final ChooseFindPwdPage page;

    ChooseByPhoneClickListener(ChooseFindPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.user == null || TextUtils.isEmpty(page.user.phone)) {
            page.showToast("该账号暂未设置密保手机，请使用其他方式找回");
        } else {
            page.showDialogById(2013);
        }
    }
}
