/*
 * File-backed preferences under an external-storage directory, using ZFile's read and write
 * helpers. init must run first, since it builds every path and creates the prefs and record
 * directories; before that each path is null. Most values are plain text files. Login records are
 * serialized lists in one file per account, and checked account ids are a JSON array string.
 */
package com.m5399.sy.sdk;

import android.os.Environment;
import android.text.TextUtils;

import com.m5399.sy.common.utils.ZFile;
import com.m5399.sy.data.model.MenuPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SdkPrefs extends ZFile {
	
	public static final String PREFS_ACCOUNT = "PREFS_ACCOUNT";
	public static final String PREFS_PHONE = "PREFS_PHONE";

	private static String prefsPath;
	private static String gravityPath;
	private static String pointPath;
	private static String splashPath;
	private static String lastLoginPath;
	private static String recordDirPath;
	private static String pointCheckPath;
	
	public static void init() {
		prefsPath = Environment.getExternalStorageDirectory() + SdkKey.SDK_PATH+SdkKey.SDK_PREFS;
		
		gravityPath = prefsPath + File.separator + "gravity";
		pointPath = prefsPath + File.separator + "point";
		splashPath = prefsPath + File.separator + "splash";
		lastLoginPath = prefsPath + File.separator + "lastlogin";
		recordDirPath = prefsPath + File.separator + "record" + File.separator;
		pointCheckPath = prefsPath + File.separator + "pointcheckrecord";

		// Only these two directories are created; the single files sit directly in prefsPath.
		ensureDir(prefsPath);
		ensureDir(recordDirPath);
	}
	
	public static void saveMenuGravity(int gravity) {
		writeString(gravityPath, String.valueOf(gravity));
	}
	
	public static int getMenuGravity() {
		String s = readString(gravityPath);
		// With no saved value the menu starts at right bottom. Non-numeric text makes
		// Integer.valueOf throw NumberFormatException.
		return TextUtils.isEmpty(s) ? Sdk.FLOATING_RIGHT_BOTTOM : Integer.valueOf(s);
	}
	
	public static void saveMenuPosition(int x, int y) {
		// Stored as x/y, for example 120/340.
		writeString(pointPath, String.valueOf(x)+"/"+String.valueOf(y));
	}
	
	public static MenuPoint getMenuPosition() {
		MenuPoint menuPoint;
		String s = readString(pointPath);
		if(TextUtils.isEmpty(s)) {
			menuPoint = new MenuPoint(0, 0);
		}
		else {
			// Text without exactly two parts, such as 120 alone, gives 0,0.
			String[] point = s.split("/");
			String pointX = "0", pointY = "0";
			if(point.length == 2) {
				pointX = point[0];
				pointY = point[1];
			}
			menuPoint = new MenuPoint(Integer.valueOf(pointX), Integer.valueOf(pointY));
		}
		
		return menuPoint;
	}
	
	/**
	 * 保存登陆记录
	 */
	public static void saveLoginRecord(String account, String record) {
		// Reads the whole list, appends to it and rewrites it. The account name becomes the file
		// name, and duplicates are kept.
		List<String> recordList = getLoginRecord(account);
		if(recordList == null)
			recordList = new ArrayList<String>();
		
		recordList.add(record);
		writeObject(recordDirPath+account, recordList);
	}
	
	public static List<String> getLoginRecord(String account) {
		Object obj = readObject(recordDirPath+account);
		// Anything that is not a List reads as null, so saveLoginRecord starts a new list.
		return obj != null && obj instanceof List ? (List) obj : null;
	}
	
	public static void saveLastLoginMethod(String method) {
		writeString(lastLoginPath, method);
	}
	
	public static String getLastLoginMethod() {
		return readString(lastLoginPath);
	}
	
	public static boolean isLastAccountLogin() {
		// True only when the stored method text equals PREFS_ACCOUNT.
		return getLastLoginMethod() != null && PREFS_ACCOUNT.equals(getLastLoginMethod());
	}
	
	public static void saveCheckRecord(int accountId) {
		JSONArray jsonArray = getCheckRecord();
		if(jsonArray == null)
			jsonArray = new JSONArray();
		
		// Ids are stored as strings, so hasCheckAccount compares string forms; saving the same id
		// twice adds a second entry.
		jsonArray.put(String.valueOf(accountId));
		writeString(pointCheckPath, jsonArray.toString());
	}
	
	public static JSONArray getCheckRecord() {
		JSONArray jsonArray = null;
		String jsonStr = readString(pointCheckPath);
		// Unparsable text is logged and yields null, so the next save starts a fresh array over
		// it.
		if(jsonStr != null) {
			try {
				jsonArray = new JSONArray(jsonStr);
			}
			catch(JSONException e) {
				e.printStackTrace();
			}
		}
		
		return jsonArray;
	}
	
	public static boolean hasCheckAccount(int accountId) {
		boolean hasCheck = false;
		
		JSONArray jsonArray = getCheckRecord();
		if(jsonArray != null) {
			for(int i=0; i<jsonArray.length(); i++) {
				String id;
				try {
					id = jsonArray.getString(i);
					// Stops at the first match; an element that cannot be read is logged and
					// skipped.
					if(id.equals(String.valueOf(accountId))) {
						hasCheck = true; 
						break;
					}
				}
				catch(JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		return hasCheck;
	}
	
	public static void saveSplash(String url) {
		writeString(splashPath, url);
	}
	
	public static String getSplash() {
		return readString(splashPath);
	}
	
}
