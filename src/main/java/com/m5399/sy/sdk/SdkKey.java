/*
 * Shared constants: intent extra keys read by SdkContext.startActivity, action codes, storage
 * names and path, and SDK version and platform identifiers.
 */
package com.m5399.sy.sdk;

public class SdkKey {
	
	public static final String KEY_ACTION = "KEY_ACTION";
	public static final String KEY_PARAM = "KEY_PARAM";
	public static final String KEY_BUNDLE = "KEY_BUNDLE";
	public static final String KEY_PAY_INFO = "KEY_PAY_INFO";
	
	/**
	 * Action codes go under KEY_ACTION; 3 is not assigned.
	 */
	public static final int ACTION_ACCOUNT = 0;
	public static final int ACTION_APP = 1;
	public static final int ACTION_PAY = 2;
	public static final int ACTION_BBS = 4;
	public static final int ACTION_BIND_ACCOUNT = 5;
	public static final int ACTION_EXIT = 6;
	public static final int ACTION_HIDE_MENU = 7;
	public static final String INTENT_ACTION_CHARGE = "com.sampleco.action.charge";
	
	public static final String SDK_PREFS = "com.sampleco.sy.prefs";
	public static final String SDK_USER_FILE = "user_db";
	public static final String SDK_GAME_FILE = "game_db";
	/**
	 * SdkPrefs.init appends this path, then SDK_PREFS, to the external storage root to form the
	 * prefs directory.
	 */
	public static final String SDK_PATH = "/android/data/com.sampleco.sy/";
	
	public static final int SDK_VERSION_CODE = 2;
	public static final String SDK_VERSION_NAME = "1.0.1";
	public static final String PLATFORM = "android";
	public static final String CHANNEL = "sampleco";
	
}
