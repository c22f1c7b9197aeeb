/*
 * Runs when registration succeeds: it shows a message, copies the reply's account fields into the
 * shared AppConfig state, marks the user logged in and saves the mobile number as the last login
 * name. It then opens GesturePasswordActivity with type "1", finishes any still-open login,
 * welcome, logo or other register screens, records register and login events, and binds the push
 * token if one exists and is not yet bound.
 */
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
		AppConfig.bankCard = (String) map.get("BankCard");
		AppConfig.mobile = (String) map.get("Mobile");
		AppConfig.email = (String) map.get("EMail");
		// Each flag read this way is true only when the reply string is exactly "1"; "0" or any
		// other text gives false.
		AppConfig.hasCrm = ((String) map.get("HasCRM")).equals("1");
		AppConfig.hasFuyou = ((String) map.get("HasFuyou")).equals("1");
		AppConfig.invitationCode = (String) map.get("InvitationCode");
		AppConfig.invitationCodeUrl = (String) map.get("InvitationCodeUrl");
		// Set to false here rather than read from the reply, unlike the login path.
		AppConfig.hasTradePassword = false;
		AppConfig.hasRealNameVerify = ((String) map.get("HasRealnameVerify")).equals("1");
		AppConfig.loggedIn = true;
		AppConfig.statusActive = ((String) map.get("Status")).equals("1");
		AppConfig.oldUser = ((String) map.get("Old")).equals("1");

		PreferenceStore.getInstance(activity.mContext).saveLastLoginName(AppConfig.mobile);

		// An existing gesture screen is finished first so the old one is not left open under the
		// one started next.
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

		// The activity that owns this callback is skipped, as it is the one starting the gesture
		// screen.
		if (RegisterActivity.instance != null && RegisterActivity.instance != activity) {
			RegisterActivity.instance.finish();
		}

		activity.onEventCount(TrackEvent.UserRegister);
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("UserID", AppConfig.mobile);
		activity.onEventCount(TrackEvent.UserLogin, eventParams);

		String deviceToken = UmengRegistrar.getRegistrationId(activity.mContext);
		// RegisterBindCallback sets pushTokenBound, so once a bind succeeds later register or
		// login successes skip the request; a null token also skips it.
		if (deviceToken != null && !AppConfig.pushTokenBound) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("ServiceId", "S0049");
			params.put("DeviceToken", deviceToken);
			params.put("Mobile", AppConfig.mobile);
			RegisterBindCallback callback = new RegisterBindCallback(this);
			common.net.RequestLauncher.send(activity.mContext, params, callback, false);
		}
	}
}
