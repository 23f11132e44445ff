/*
 * Payment reply holding an order string and a parameter string.
 */
package com.m5399.sy.data.model;

public class ReAliPayInfo {

	public String order;
	public String para;
	
}
