/*
 * Serializable holder for the token returned after a security-question check.
 */
package com.m5399.sy.data.model;

import java.io.Serializable;

public class QaVerify implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**问题验证token*/
	public String token;
	
}
