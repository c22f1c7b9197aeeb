package com.caldatix.webloan.ui.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.PreferenceStore;
import com.umeng.message.UmengRegistrar;

import common.info.AppConfig;

import java.util.HashMap;
import java.util.Map;

class LoginSuccessCallback implements common.net.ResultCallback {
	final LogoActivity activity;
	private final String password;

	LoginSuccessCallback(LogoActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		AppConfig.userToken = (String) map.get("UserToken");
		AppConfig.setRawToken((String) map.get("KeyCode"));
		AppConfig.screenSize = (String) map.get("BankCard");
		AppConfig.appName = (String) map.get("Mobile");
		AppConfig.language = (String) map.get("EMail");

		AppConfig.pushEnabled = ((String) map.get("Status")).equals("1");
		AppConfig.firstLaunch = ((String) map.get("Old")).equals("1");
		AppConfig.networkType = (String) map.get("UserName");
		AppConfig.sdkVersion = (String) map.get("RealName");
		AppConfig.buildTime = (String) map.get("InvitationCode");
		AppConfig.brand = (String) map.get("InvitationCodeUrl");
		AppConfig.networkReady = ((String) map.get("HasCRM")).equals("1");
		AppConfig.autoLogin = ((String) map.get("HasFuyou")).equals("1");
		AppConfig.imei = (String) map.get("BankCode");
		AppConfig.sessionValid = ((String) map.get("HasTradePassword")).equals("1");

		AppConfig.sessionActive = ((String) map.get("HasRealnameVerify")).equals("1");
		AppConfig.debugMode = true;

		Bundle bundle = new Bundle();
		bundle.putString("type", "3");

		PreferenceStore.getInstance(activity.mContext).saveLastLoginName(AppConfig.appName);
		PreferenceStore.getInstance(activity.mContext).saveLastLoginPassword(this.password);
		AppConfig.appCode = (String) map.get("HeadImg");

		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("UserID", AppConfig.appName);
		activity.onEventCount(TrackEvent.UserLogin, eventParams);

		String deviceToken = UmengRegistrar.getRegistrationId(activity.mContext);
		if (deviceToken != null && !AppConfig.loggable) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("ServiceId", "S0049");
			params.put("DeviceToken", deviceToken);
			params.put("Mobile", AppConfig.appName);
			LoginBindCallback callback = new LoginBindCallback(this);
			common.net.RequestLauncher.send(activity.mContext, params, callback, false);
		}

		Intent intent = new Intent();
		intent.setClass(activity, WelcomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
