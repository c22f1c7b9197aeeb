/*
 * Handles the balance reply for productBuyMyVest. It dismisses the progress dialog, stores Balance
 * in availableBalance and shows it in orange with a grey unit. It shows the raw string without
 * money formatting and makes no follow-up request.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.text.Html;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

class MyVestBalanceCallback implements ResultCallback {
	final productBuyMyVest parent;

	MyVestBalanceCallback(productBuyMyVest activity) {
		this.parent = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {
		CommonUtils.dismissProgressDialog();
		String amount = (String) result.get("Balance");
		parent.availableBalance = amount;
		parent.availVestText.setText(Html.fromHtml("<font color='#ff7c0d'>"
				+ amount
				+ "</font><font color='#8c8c8c'>元</font>"));
	}
}
