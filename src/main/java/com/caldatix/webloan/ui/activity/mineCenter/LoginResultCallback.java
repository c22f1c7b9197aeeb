package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.os.Bundle;

import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import common.info.UserInfo;
import common.net.ResultCallback;

import java.util.HashMap;

class LoginResultCallback implements ResultCallback {
	final CertificationSafetyActivity activity;

	LoginResultCallback(CertificationSafetyActivity certificationSafetyActivity) {
		activity = certificationSafetyActivity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {

		UserInfo.userToken = (String) map.get("UserToken");
		UserInfo.setRawToken((String) map.get("KeyCode"));
		UserInfo.bankCard = (String) map.get("BankCard");
		UserInfo.mobile = (String) map.get("Mobile");
		// A flag is true only for the exact string "1". A missing flag key makes equals throw a
		// NullPointerException before loggedIn is set.
		UserInfo.statusActive = ((String) map.get("Status")).equals("1");
		UserInfo.email = (String) map.get("EMail");
		UserInfo.oldUser = ((String) map.get("Old")).equals("1");
		UserInfo.hasCrm = ((String) map.get("HasCRM")).equals("1");
		UserInfo.hasFuyou = ((String) map.get("HasFuyou")).equals("1");
		UserInfo.bankCode = (String) map.get("BankCode");
		UserInfo.invitationCode = (String) map.get("InvitationCode");
		UserInfo.invitationCodeUrl = (String) map.get("InvitationCodeUrl");
		UserInfo.hasTradePassword = ((String) map.get("HasTradePassword"))
				.equals("1");
		UserInfo.hasRealNameVerify = ((String) map.get("HasRealnameVerify"))
				.equals("1");
		// Set after all fields, so loggedIn is never true while the profile is only partly copied.
		UserInfo.loggedIn = true;
		
		Intent intent = new Intent(activity.mContext, GesturePasswordActivity.class);
		Bundle bundle = new Bundle();
		// Type "2" is passed to the gesture screen. Request code 0 means
		// CertificationSafetyActivity does not refresh its rows when that screen returns.
		bundle.putString("type", "2");
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}


}
