/*
 * Clears the AccountManager session; HttpException posts it to the UI thread.
 */
package com.m5399.sy.data.http;

import com.m5399.sy.data.AccountManager;

class ForceLogoutTask implements Runnable {
  @Override public void run() {
    AccountManager.getInstance().clearSession();
  }
}
