package com.m5399.sy.data.model;

/**
 * 激活请求参数模型
 *
 */
public class Active {
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 游戏ID
	 */
	public String gameId;
	/**
	 * 渠道号
	 */
	public String locId;
	/**
	 * 设备ID
	 */
	public String deviceId;
	/**
	 * 激活时间
	 */
	public long activeTime;
}
