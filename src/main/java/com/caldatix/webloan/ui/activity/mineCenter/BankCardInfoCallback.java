/*
 * Receives the reply to CertificationSafetyActivity.getBankCard and writes the masked card number
 * into that activity's bank number row.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

class BankCardInfoCallback implements ResultCallback {

	final CertificationSafetyActivity activity;

	BankCardInfoCallback(CertificationSafetyActivity certificationSafetyActivity) {
		activity = certificationSafetyActivity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		// Each value is cast to String, so a reply holding a non-String value under any of these
		// keys throws ClassCastException before the row is updated.
		String province = (String) map.get("province");
		String city = (String) map.get("city");
		String area = (String) map.get("area");
		String bankCode = (String) map.get("bankCode");
		String accountBankName = (String) map.get("accountBankName");
		String cardNo = (String) map.get("cardNo");
		String useRealName = (String) map.get("userRealName");
		String recordTime = (String) map.get("recordTime");

		// The server's card number replaces the one refreshUserState drew from AppConfig.bankCard,
		// masked the same way.
		activity.bankNumberText.setText(CommonUtils.maskIdCard(cardNo));
	}
}
