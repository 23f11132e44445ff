/*
 * Timer job that marks the session logged out, which stops OnlineTask pings.
 */
package com.m5399.sy.sdk;

import java.util.TimerTask;

class LogoutResetTask extends TimerTask {
	
	@Override
	public void run() {
		if(!SdkStatic.loggedOut) {
			SdkStatic.loggedOut = true;
		}
	}
	
}
