/*
 * Handles the reply to the S0049 push token bind request sent after login, setting
 * AppConfig.pushTokenBound so later success callbacks do not send the request again.
 */
package com.caldatix.webloan.ui.welcome;

import common.info.AppConfig;

import java.util.HashMap;

class LoginBindCallback implements common.net.ResultCallback {
	final LoginSuccessCallback loginCallback;

	LoginBindCallback(LoginSuccessCallback loginCallback) {

		this.loginCallback = loginCallback;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		AppConfig.pushTokenBound = true;
	}
}
