/*
 * After a successful card change, shows a confirmation, copies the activity's card number and
 * selected bank code into the global AppConfig fields, then closes the activity.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import common.net.ResultCallback;
import common.info.AppConfig;

import java.util.HashMap;

class ChangeBankCardSuccessCallback implements ResultCallback {
	final ActivityChangeBankCard activity;

	ChangeBankCardSuccessCallback(ActivityChangeBankCard activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> callback) {
		activity.showMessage("更改银行卡成功");
		AppConfig.bankCard = activity.cardNumber;
		AppConfig.bankCode = activity.bank.getCode();
		activity.finish();
	}
}
