/*
 * Serializable result of a password-recovery lookup, holding the account's question and phone.
 */
package com.m5399.sy.data.model;

import java.io.Serializable;

/**
 * 找回密码用户模型
 */
public class FindPwdUser implements Serializable {
	
	private static final long serialVersionUID = 1L;
    
    /** 问题 */
    public String question;
    
    /** 手机号 */
    public String phone;

}
