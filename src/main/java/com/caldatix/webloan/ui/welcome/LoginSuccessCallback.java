/*
 * Handles the S0005 login reply for LogoActivity.loginWithPassword: it copies the account fields
 * into AppConfig and marks the user logged in, stores the mobile number and the submitted password
 * for the next automatic login, records a login event and binds the push token if still unbound.
 * It then opens WelcomeActivity and finishes LogoActivity.
 */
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
	/**
	 * The password that was submitted, kept so it is saved only once the login succeeds.
	 */
	private final String password;

	LoginSuccessCallback(LogoActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		AppConfig.userToken = (String) map.get("UserToken");
		AppConfig.setRawToken((String) map.get("KeyCode"));
		AppConfig.bankCard = (String) map.get("BankCard");
		AppConfig.mobile = (String) map.get("Mobile");
		AppConfig.email = (String) map.get("EMail");

		// Flags here are true only for the exact string "1".
		AppConfig.statusActive = ((String) map.get("Status")).equals("1");
		AppConfig.oldUser = ((String) map.get("Old")).equals("1");
		AppConfig.userName = (String) map.get("UserName");
		AppConfig.realName = (String) map.get("RealName");
		AppConfig.invitationCode = (String) map.get("InvitationCode");
		AppConfig.invitationCodeUrl = (String) map.get("InvitationCodeUrl");
		AppConfig.hasCrm = ((String) map.get("HasCRM")).equals("1");
		AppConfig.hasFuyou = ((String) map.get("HasFuyou")).equals("1");
		AppConfig.bankCode = (String) map.get("BankCode");
		AppConfig.hasTradePassword = ((String) map.get("HasTradePassword")).equals("1");

		AppConfig.hasRealNameVerify = ((String) map.get("HasRealnameVerify")).equals("1");
		AppConfig.loggedIn = true;

		Bundle bundle = new Bundle();
		bundle.putString("type", "3");

		PreferenceStore.getInstance(activity.mContext).saveLastLoginName(AppConfig.mobile);
		// A non-empty saved password is what makes LogoDelayTask try an automatic login on the
		// next start.
		PreferenceStore.getInstance(activity.mContext).saveLastLoginPassword(this.password);
		AppConfig.headImg = (String) map.get("HeadImg");

		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("UserID", AppConfig.mobile);
		activity.onEventCount(TrackEvent.UserLogin, eventParams);

		String deviceToken = UmengRegistrar.getRegistrationId(activity.mContext);
		// Sent only when a push token exists and no earlier bind succeeded; LoginBindCallback sets
		// the flag.
		if (deviceToken != null && !AppConfig.pushTokenBound) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("ServiceId", "S0049");
			params.put("DeviceToken", deviceToken);
			params.put("Mobile", AppConfig.mobile);
			LoginBindCallback callback = new LoginBindCallback(this);
			common.net.RequestLauncher.send(activity.mContext, params, callback, false);
		}

		// WelcomeActivity then routes by launchMode, which LogoDelayTask set to 1 before calling
		// loginWithPassword.
		Intent intent = new Intent();
		intent.setClass(activity, WelcomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
