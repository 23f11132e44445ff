/*
 * Rx error callback that passes a failure to the dialog's handleError, swaps in an AccountDialog
 * and dismisses the current dialog.
 */
package com.m5399.sy.ui.account2;

import com.m5399.sy.ui.account.AccountDialog;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {
  final QuickLoginDialog dialog;

  ErrorAction(QuickLoginDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call(Throwable error) {
    showError(error);
  }

  public void showError(Throwable error) {
    dialog.handleError(error);
    dialog.switchDialog(new AccountDialog(dialog.activity, 2008));
    dialog.dismiss();
  }
}
