/*
 * Handles the balance reply for productBuyFirst. It dismisses the progress dialog, stores Balance
 * in availableAmount and shows it to two decimals. Only the first reply, while loaded is false,
 * clears the static TradeV and requests it again with "tz".
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

class FirstBalanceCallback implements ResultCallback {
	final productBuyFirst parent;

	FirstBalanceCallback(productBuyFirst activity) {
		this.parent = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {
		CommonUtils.dismissProgressDialog();
		String amount = (String) result.get("Balance");
		parent.availableAmount = amount;
		parent.availableText.setText(CommonUtils.formatMoneyTwoDecimals(amount));
		if (!parent.loaded) {
			parent.loaded = true;
			productBuyFirst.TradeV = null;
			parent.getTradeV("tz");
		}
	}
}
