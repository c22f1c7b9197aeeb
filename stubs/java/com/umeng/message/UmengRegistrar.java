/*
 * Stand-in for the Umeng push SDK's registrar (com.umeng.message.UmengRegistrar): hands back the
 * device token that PushAgent.enable made for this device, or null before it has run.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	static final String PREFS = "umeng_push";
	static final String KEY_TOKEN = "device_token";

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
	}
}
