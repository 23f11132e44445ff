/*
 * Background service started by a repeating elapsed-time alarm and stopped by cancelling that
 * alarm. Each start logs and launches a thread that only logs. The service asks the system to
 * recreate it if it is killed.
 */
package com.m5399.sy.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

public class SdkService extends Service {
	public static final String TAG = "sdkservice";
	public static final String ACTION = "com.sampleco.action.sdkservice";
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public static void startService(Context context, int delay) {
		Intent intent = new Intent(context, SdkService.class);
		intent.setAction(ACTION);
		// The same request code 0 and the same action make start and stop build matching
		// PendingIntents, so stopService cancels the alarm that startService set.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first fire is immediate and delay is in seconds, so 60 gives a 60000 ms repeat.
		// ELAPSED_REALTIME does not wake a sleeping device.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), delay*1000, pendingIntent);
	}
	
	public static void stopService(Context context) {
		Intent intent = new Intent(context, SdkService.class);
		intent.setAction(ACTION);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.d(TAG, "sdkservice onCreate");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		Log.d(TAG, "sdkservice onStart...");
		
        new SdkThread().start();
		// START_STICKY lets the system recreate the service after it is killed.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.d(TAG, "sdkservice onDestroy...");
	}
	
	private static class SdkThread extends Thread {
    	public void run() {
    		Log.d(TAG, "running...");
    	}
    }
	
}
