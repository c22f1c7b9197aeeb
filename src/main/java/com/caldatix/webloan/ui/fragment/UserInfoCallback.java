/*
 * On a successful user info request, opens the fragment's success page, then stores the current
 * raw token again through setRawToken.
 */
package com.caldatix.webloan.ui.fragment;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class UserInfoCallback implements ResultCallback {

	final LoanFragment loanFragment;

	UserInfoCallback(LoanFragment loanFragment) {
		this.loanFragment = loanFragment;
	}


	@Override
	public void onSuccess(HashMap<String, Object> result) {
		loanFragment.openSuccessPage();
		AppConfig.setRawToken(AppConfig.rawToken);
		
	}

}
