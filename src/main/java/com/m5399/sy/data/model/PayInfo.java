/*
 * Serializable order request built in one constructor call: amount, extension string, item name
 * and server number.
 */
package com.m5399.sy.data.model;

import java.io.Serializable;

public class PayInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 *金额
	 */
	public int money;
	/**
	 *扩展字段
	 */
	public String ext;
	
	/**
	 *商品名称
	 */
	public String itemname;
	
	/**
	 *服务器编号
	 */
	public String serverNum;
	
	/**
	 * Stores the arguments as given, with no checks.
	 */
	public PayInfo(int money, String ext, String itemname, String serverNum){
		this.money = money;
		this.ext = ext;
		this.itemname = itemname;
		this.serverNum = serverNum;
	}

}
