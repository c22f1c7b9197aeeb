/*
 * Declares one permission name string as a shared constant, nested under a Permission class.
 */
package com.caldatix.webloan;

/**
 * 
 * 极光推送常量
 */
public final class PushConstants {
	
	
	/**
	  *  permission相关定义
	 */
	public static final class Permission{
		public static final String jpushMessage = "com.caldatix.webloan.permission.JPUSH_MESSAGE";
	}
}
