package com.caldatix.webloan.ui.register;

import android.os.Bundle;

import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.ui.welcome.LogoActivity;
import com.caldatix.webloan.ui.welcome.WelcomeActivity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.PreferenceStore;
import com.umeng.message.UmengRegistrar;

import common.info.AppConfig;

import java.util.HashMap;
import java.util.Map;

class RegisterSuccessCallback2 implements common.net.ResultCallback {
	final BaseActivity activity;

	RegisterSuccessCallback2(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		CommonUtils.showMessage(activity.mContext, "\u6ce8\u518c\u6210\u529f");

		AppConfig.userToken = (String) map.get("UserToken");
		AppConfig.setRawToken((String) map.get("KeyCode"));
		AppConfig.screenSize = (String) map.get("BankCard");
		AppConfig.appName = (String) map.get("Mobile");
		AppConfig.language = (String) map.get("EMail");
		AppConfig.networkReady = ((String) map.get("HasCRM")).equals("1");
		AppConfig.autoLogin = ((String) map.get("HasFuyou")).equals("1");
		AppConfig.buildTime = (String) map.get("InvitationCode");
		AppConfig.brand = (String) map.get("InvitationCodeUrl");
		AppConfig.sessionValid = false;
		AppConfig.sessionActive = ((String) map.get("HasRealnameVerify")).equals("1");
		AppConfig.debugMode = true;
		AppConfig.pushEnabled = ((String) map.get("Status")).equals("1");
		AppConfig.firstLaunch = ((String) map.get("Old")).equals("1");

		PreferenceStore.getInstance(activity.mContext).saveLastLoginName(AppConfig.appName);

		if (GesturePasswordActivity.instance != null) {
			GesturePasswordActivity.instance.finish();
		}
		Bundle bundle = new Bundle();
		bundle.putString("type", "1");
		activity.transActivity(GesturePasswordActivity.class, bundle, 1);

		if (LoginActivity.instance != null) {
			LoginActivity.instance.finish();
		}

		if (WelcomeActivity.instance != null) {
			WelcomeActivity.instance.finish();
		}

		if (LogoActivity.instance != null) {
			LogoActivity.instance.finish();
		}

		if (RegisterActivity.instance != null && RegisterActivity.instance != activity) {
			RegisterActivity.instance.finish();
		}

		activity.onEventCount(TrackEvent.UserRegister);
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("UserID", AppConfig.appName);
		activity.onEventCount(TrackEvent.UserLogin, eventParams);

		String deviceToken = UmengRegistrar.getRegistrationId(activity.mContext);
		if (deviceToken != null && !AppConfig.loggable) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("ServiceId", "S0049");
			params.put("DeviceToken", deviceToken);
			params.put("Mobile", AppConfig.appName);
			RegisterBindCallback callback = new RegisterBindCallback(this);
			common.net.RequestLauncher.send(activity.mContext, params, callback, false);
		}
	}
}
