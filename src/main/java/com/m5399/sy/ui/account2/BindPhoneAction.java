/*
 * Rx callback run with a QuickLoginDialog: it may open a phone-binding login dialog, and it always
 * dismisses the dialog and stops its timer.
 */
package com.m5399.sy.ui.account2;

import com.m5399.sy.data.AccountManager;
import com.m5399.sy.ui.PageRouter;
import com.m5399.sy.ui.account.OneKeyLoginDialog;

import rx.functions.Action0;

class BindPhoneAction implements Action0 {
  final QuickLoginDialog dialog;

  BindPhoneAction(QuickLoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call() {
    // Both must hold to switch dialogs: the account has no phone, and the server tip asks for
    // binding.
    if (!AccountManager.getInstance().hasPhone() && AccountManager.getInstance().user.tip.bindPhone) {
      dialog.switchDialog(new OneKeyLoginDialog(dialog.activity, 2022));
      PageRouter.clearHistory(dialog);
    }
    dialog.dismiss();
    dialog.timerSubscription.unsubscribe();
  }
}
