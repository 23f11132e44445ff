/*
 * Payment reply holding a target url, a post body and an order string.
 */
package com.m5399.sy.data.model;

public class ReSftPayInfo {

	public String url;
	public String post;
	public String order;
	
}
