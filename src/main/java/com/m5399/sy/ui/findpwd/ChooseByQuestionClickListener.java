/*
 * Handles a tap on the question option of ChooseFindPwdPage. It shows a toast when the page has no
 * user or the user has no question, and otherwise opens dialog 2012.
 */
package com.m5399.sy.ui.findpwd;

import android.text.TextUtils;
import android.view.View;

/* package */ class ChooseByQuestionClickListener implements View.OnClickListener {
    final ChooseFindPwdPage page;

    ChooseByQuestionClickListener(ChooseFindPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.user == null || TextUtils.isEmpty(page.user.question)) {
            page.showToast("该账号暂未设置密保问题，请使用其他方式找回");
        } else {
            page.showDialogById(2012);
        }
    }
}
