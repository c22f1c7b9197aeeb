package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.os.Bundle;

import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class LoginResultCallback implements ResultCallback {
	final CertificationSafetyActivity activity;

	LoginResultCallback(CertificationSafetyActivity certificationSafetyActivity) {
		activity = certificationSafetyActivity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {

		AppConfig.userToken = (String) map.get("UserToken");
		AppConfig.setRawToken((String) map.get("KeyCode"));
		AppConfig.screenSize = (String) map.get("BankCard");
		AppConfig.appName = (String) map.get("Mobile");
		// A flag is true only for the exact string "1". A missing flag key makes equals throw a
		// NullPointerException before debugMode is set.
		AppConfig.pushEnabled = ((String) map.get("Status")).equals("1");
		AppConfig.language = (String) map.get("EMail");
		AppConfig.firstLaunch = ((String) map.get("Old")).equals("1");
		AppConfig.networkReady = ((String) map.get("HasCRM")).equals("1");
		AppConfig.autoLogin = ((String) map.get("HasFuyou")).equals("1");
		AppConfig.imei = (String) map.get("BankCode");
		AppConfig.buildTime = (String) map.get("InvitationCode");
		AppConfig.brand = (String) map.get("InvitationCodeUrl");
		AppConfig.sessionValid = ((String) map.get("HasTradePassword"))
				.equals("1");
		AppConfig.sessionActive = ((String) map.get("HasRealnameVerify"))
				.equals("1");
		// Set after all fields, so debugMode is never true while the profile is only partly copied.
		AppConfig.debugMode = true;
		
		Intent intent = new Intent(activity.mContext, GesturePasswordActivity.class);
		Bundle bundle = new Bundle();
		// Type "2" is passed to the gesture screen. Request code 0 means
		// CertificationSafetyActivity does not refresh its rows when that screen returns.
		bundle.putString("type", "2");
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}


}
