/*
 * Success handler for the password change: it hides loading, shows a toast and clears the user's
 * repwd tip flag. For a token reset it then clears the dialog's page history and shows page 2009;
 * otherwise it goes back a page.
 */
package com.m5399.sy.ui.account;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.PageRouter;

import rx.functions.Action1;

class PasswordSuccessAction implements Action1<Void> {
    final ChangePasswordPage page;

    PasswordSuccessAction( final ChangePasswordPage page) {
        this.page = page;
    }

    public void call(Void v) {
        page.dismissLoading();
        page.showToast("设置成功");
        // 去除引导提醒补充密码的标志
        AccountManager.getInstance().user.tip.repwd = false;
        // 根据找回密码过来的，清空历史，到登录页面，
        if(page.resetByToken) {
            PageRouter.clearHistory(page.dialog);
            page.showDialogById(2009);
        }else {
            page.onBack();
        }
    }

}
