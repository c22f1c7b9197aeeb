package com.caldatix.webloan.ui.register;

import common.info.AppConfig;

import java.util.HashMap;

class RegisterBindCallback implements common.net.ResultCallback {
	final common.net.ResultCallback registerCallback;

	RegisterBindCallback(common.net.ResultCallback registerCallback) {

		this.registerCallback = registerCallback;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		AppConfig.loggable = true;
	}
}
