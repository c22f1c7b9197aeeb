/*
 * Singleton store of login, device and app flags in the private SharedPreferences file "saveInfo".
 * getInstance creates the instance on first use and refreshes the shared editor on each call.
 * Every setter writes through that editor and commits synchronously, and getters fall back to ""
 * or false.
 */
package com.caldatix.webloan.util;

import android.content.Context;
import android.content.SharedPreferences;

import common.crypto.CryptoUtils;
import common.info.AppConfig;

public class PreferenceStore {
	private String gesturePasswordKey = "safety_show_geture_password";	//手势密码的Key
	private static PreferenceStore instance;
	/**
	 * Static, so the file opened with the first caller's context serves every later call.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	// 文件
	public static final String PREFS_NAME = "saveInfo";

	private PreferenceStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		// Reached only after prefs is set, since the constructor is private and runs only inside
		// getInstance.
		editor = prefs.edit();
		return instance;
	}

	public void saveImei(String value) {
		editor.putString("imei", value);
		editor.commit();
	}

	public String getImei() {
		return prefs.getString("imei", "");
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void saveChannelId(String value){
		putString("ChannelId",value);
	}

	public String getChannelId(){
		return getString("ChannelId","");
	}


	public void saveLastLoginName(String value) {
		editor.putString("lastloginname", value);
		editor.commit();
	}

	public String getLastLoginPassword() {
		String encrypted = prefs.getString("lastloginpass", "");
		String decrypted = "";
		try {
			// Stored encrypted with a fixed key via CryptoUtils; a decrypt failure is swallowed
			// and returns "".
			decrypted = CommonUtils.isEmpty(encrypted) ? "" : CryptoUtils.decrypt(encrypted, "REPLACE_WITH_24_CHAR_KEY");
		} catch (Exception e) {
		}
		return decrypted;
	}

	public void saveLastLoginPassword(String value) {
		try {
			// Empty input stores "" without encrypting; if encryption throws, nothing is written.
			if (!CommonUtils.isEmpty(value)) {
				value = CryptoUtils.encrypt(value, "REPLACE_WITH_24_CHAR_KEY");
				editor.putString("lastloginpass", value);
				editor.commit();
			} else {
				editor.putString("lastloginpass", "");
				editor.commit();
			}
		} catch (Exception e) {
		}
	}

	public String getLastLoginName() {
		return prefs.getString("lastloginname", "");
	}

	public void saveGesturePasswordEnabled(boolean enabled) {
			editor.putBoolean(gesturePasswordKey, enabled);
		editor.commit();
	}



	public boolean isGesturePasswordEnabled() {
		return prefs.getBoolean(gesturePasswordKey, false);
	}

	public void saveHasLoaded(boolean loaded) {
		// The key includes AppConfig.appVersion, so the flag reads false again after a version
		// change.
		editor.putBoolean("hasload" + AppConfig.appVersion, loaded);
		editor.commit();
	}

	public boolean hasLoaded() {
		return prefs.getBoolean("hasload" + AppConfig.appVersion, false);
	}

	public void saveAddress(String value) {
		// Keyed by AppConfig.mobile, so each phone number has its own address.
		editor.putString("addrr" + AppConfig.mobile, value);
		editor.commit();
	}

	public String getAddress() {
		return prefs.getString("addrr" + AppConfig.mobile, "");
	}

	public void saveAppActive() {
		// Only ever set to true here.
		editor.putBoolean("APP_ACTIVE", true);
		editor.commit();
	}

	public boolean isAppActive() {
		return prefs.getBoolean("APP_ACTIVE", false);
	}
}
