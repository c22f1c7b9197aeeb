package com.caldatix.webloan.ui.fragment;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class UserInfoCallback implements ResultCallback {

	final LoanFragment outer;

	UserInfoCallback(LoanFragment f) {
		outer = f;
	}


	/**
	 * Opens the success page, then stores the current raw token again through setRawToken.
	 */
	@Override
	public void onSuccess(HashMap<String, Object> result) {
		outer.openSuccessPage();
		AppConfig.setRawToken(AppConfig.rawToken);
		
	}

}
