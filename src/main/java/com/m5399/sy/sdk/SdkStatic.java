/*
 * Tracks whether the session counts as logged out for online pinging, driven by host lifecycle
 * calls. Resume clears the flag, and destroy sets it at once. Stopping while not in the foreground
 * schedules LogoutResetTask to set it after 30 seconds.
 */
package com.m5399.sy.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;
import java.util.Timer;

public class SdkStatic {
	
	private static Timer timer;
	static boolean loggedOut = false;
	
	public static void onResume(Activity activity) {
		loggedOut = false;
	}
	
	public static void onPause() {
	}
	
	public static void onStop() {
		boolean isForeground = isAppOnForeground(SdkContext.activity);
		
		if(!isForeground) {
			if(timer == null)
				timer = new Timer();
			
			// Each background stop adds another 30000 ms task to the shared timer, and a later
			// resume does not cancel it.
			timer.schedule(new LogoutResetTask(), 30*1000);
		}
	}
	
	public static void onDestroy() {
		loggedOut = true;
	}
	
	public static boolean isLogout() {
		return loggedOut;
	}
	
	public static boolean isAppOnForeground(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = activity.getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if(appProcesses == null)
			return false;

		for(RunningAppProcessInfo appProcess : appProcesses) {
			// Matches the process named after the package that has foreground importance; a null
			// process list counts as background.
			if(appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		
		return false;
	}
	
}
