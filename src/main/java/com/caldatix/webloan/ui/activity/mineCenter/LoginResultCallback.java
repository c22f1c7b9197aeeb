/*
 * Handles a successful login reply for CertificationSafetyActivity. It copies the reply fields
 * into the static AppConfig state, marks the user logged in, and then starts
 * GesturePasswordActivity from that activity.
 */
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
		AppConfig.bankCard = (String) map.get("BankCard");
		AppConfig.mobile = (String) map.get("Mobile");
		// Flags arrive as strings, and only exactly "1" counts as true. A missing flag key makes
		// equals throw NullPointerException, and the fields after it stay at their old values.
		AppConfig.statusActive = ((String) map.get("Status")).equals("1");
		AppConfig.email = (String) map.get("EMail");
		AppConfig.oldUser = ((String) map.get("Old")).equals("1");
		AppConfig.hasCrm = ((String) map.get("HasCRM")).equals("1");
		AppConfig.hasFuyou = ((String) map.get("HasFuyou")).equals("1");
		AppConfig.bankCode = (String) map.get("BankCode");
		AppConfig.invitationCode = (String) map.get("InvitationCode");
		AppConfig.invitationCodeUrl = (String) map.get("InvitationCodeUrl");
		AppConfig.hasTradePassword = ((String) map.get("HasTradePassword"))
				.equals("1");
		AppConfig.hasRealNameVerify = ((String) map.get("HasRealnameVerify"))
				.equals("1");
		AppConfig.loggedIn = true;
		
		// The gesture screen gets type "2" and request code 0.
		// CertificationSafetyActivity.onActivityResult ignores code 0, so the rows are not redrawn
		// when that screen closes.
		Intent intent = new Intent(activity.mContext, GesturePasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", "2");
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}


}
