/*
 * Timer job that pings online status only while not logged out and a user is present.
 */
package com.m5399.sy.sdk;

import com.m5399.sy.data.AccountManager;

import java.util.TimerTask;

class OnlineTask extends TimerTask {

	@Override
	public void run() {
		
		if(!SdkStatic.isLogout()) {
		
			if(AccountManager.getInstance().user != null) {
				OnlineHelper.pingOnline(AccountManager.getInstance().user);
			}
		}

	}
	
}
