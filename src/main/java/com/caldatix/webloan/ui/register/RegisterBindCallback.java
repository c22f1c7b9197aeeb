/*
 * Handles the reply to the S0049 push token bind request sent after registration, setting
 * AppConfig.pushTokenBound so later success callbacks skip sending it again.
 */
package com.caldatix.webloan.ui.register;

import common.info.AppConfig;

import java.util.HashMap;

class RegisterBindCallback implements common.net.ResultCallback {
	final RegisterSuccessCallback2 registerCallback;

	RegisterBindCallback(RegisterSuccessCallback2 registerCallback) {

		this.registerCallback = registerCallback;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		AppConfig.pushTokenBound = true;
	}
}
