/*
 * Serializable user account as returned by the server, with JSON keys bound by @SerializedName and
 * a nested Tip block of pending notices. Ordering with compareTo uses only lastLoginTime, so
 * sorting a list puts the oldest login first.
 */
package com.m5399.sy.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户模型
 */
public class User implements Serializable, Comparable<User> {
	
	public class Tip implements Serializable {
		/**
		 * 绑定手机提示
		 */
		@SerializedName("bind_phone")
		public boolean bindPhone;
		/**
		 * 未读消息提示
		 */
		public int news;
		/**
		 * 修改密码提示
		 */
		public boolean repwd;
		/**
		 * 卡券未读消息提示
		 */
		public int card;

	}
	
	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	@SerializedName("id")
    public int userId;
    
	/**
	 * 用户登陆账号
	 */
	@SerializedName("user")
    public String user = null;
	/**
	 * 密保问题
	 */
	@SerializedName("question")
    public String question;
	/**
	 * 手机号
	 */
	@SerializedName("phone")
    public String phone = null;
	/**
	 * 用户令牌
	 */
	@SerializedName("token")
    public String token = null;
	/**
	 * 用户头像
	 */
	@SerializedName("icon_path")
	public String iconPath = null;
	/**
	 * 账号校验令牌
	 */
	@SerializedName("check_token")
	public String checkToken = null;
	/**
	 * 用户昵称
	 */
	@SerializedName("nick_name")
	public String nickName = null;

	public String session = null;

	/**
	 * 上一次登陆时间
	 */
    public Long lastLoginTime;

	/**
	 * 各种信息提示
	 */
    public Tip tip;

	/**
	 * Ascending by lastLoginTime through Long.compareTo, so both users need a non-null time. For
	 * example, 100 against 200 gives a negative result.
	 */
	@Override
	public int compareTo(User another) {
		return this.lastLoginTime.compareTo(another.lastLoginTime);
	}
}
