/*
 * Payment reply pairing a token, mapped from token_id, with an order number.
 */
package com.m5399.sy.data.model;

import com.google.gson.annotations.SerializedName;

public class ReWftPayInfo {
	
	/**
	 * 令牌
	 */
	@SerializedName("token_id")
	public String tokenId;
	
	/**
	 * 订单号
	 */
	public String order;

}
