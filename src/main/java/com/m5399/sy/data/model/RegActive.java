/*
 * Serializable activation reply; RegActiveSaver hands its device_id value to the account manager
 * for saving.
 */
package com.m5399.sy.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 激活请求返回模型
 *
 */
public class RegActive implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 设备ID
	 */
	@SerializedName("device_id")
	public String deviceId;
	
}
