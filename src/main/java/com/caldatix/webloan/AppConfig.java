/*
 * Holds a single compile-time flag, DEBUG, fixed to false.
 */
package com.caldatix.webloan;

/**
 * 应用配置
 */
public final class AppConfig {
	public final static boolean DEBUG = false;
}
