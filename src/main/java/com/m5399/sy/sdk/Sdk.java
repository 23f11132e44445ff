/*
 * Public constants and the callback contract for the host game: error codes passed to onError,
 * floating-menu positions, and notifications for login, pay, logout and errors.
 */
package com.m5399.sy.sdk;

import java.util.HashMap;

public class Sdk {
	
	/**
	 * Config, activation and online stream failures are reported with ERROR_SERVER.
	 */
	public static final int ERROR_NOLOGIN = 101;
	public static final int ERROR_NONETWORK = 102;
	public static final int ERROR_HTTP = 103;
	public static final int ERROR_CONFIG = 105;
	public static final int ERROR_SERVER = 104;
	public static final int ERROR_PAYMENT_FAILURE = 202;
	public static final int ERROR_LOGIN_CANCELLED = 106;

	public static final int ERROR_PAYMENT_CANCELED = 201;
	public static final int ERROR_UNKNOWN = 999;

	/**
	 * Positions encode the row in the tens digit (0 top, 1 middle, 2 bottom) and the side in the
	 * units digit (0 left, 1 right). For example, 21 is right bottom.
	 */
	public static final int FLOATING_LEFT_TOP = 0;
	public static final int FLOATING_RIGHT_TOP = 1;
	public static final int FLOATING_LEFT_MIDDLE = 10;
	public static final int FLOATING_RIGHT_MIDDLE = 11;
	public static final int FLOATING_LEFT_BOTTOM = 20;
	public static final int FLOATING_RIGHT_BOTTOM = 21;
	
	public interface Callback {
		public abstract void onLogin(HashMap<String, String> info);
		
		/**
		 * 
		 * @param order 订单信息
		 * @param ext 扩展字段
		 */
		public abstract void onPay(String order, String ext);

		public abstract void onLogout(boolean active);
		
		/**
		 * 
		 * @param code 错误码
		 * @param message 错误信息
		 */
		public abstract void onError(int code, String message);
		
	}
	
}
