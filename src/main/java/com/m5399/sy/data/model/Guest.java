/*
 * Gson model for a guest account: its id plus two tokens mapped from snake_case keys.
 */
package com.m5399.sy.data.model;

import com.google.gson.annotations.SerializedName;

public class Guest {

	/**
	 * 游客ID
	 */
	@SerializedName("guest_id")
	public String guestId;
	/**
	 * 账号校验令牌
	 */
	@SerializedName("check_token")
	public String checkToken;
	/**
	 * 令牌
	 */
	public String token;
	
}
