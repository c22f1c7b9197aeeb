package com.caldatix.webloan.ui.activity.productBuy;

import android.text.Html;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

/**
 * Keeps the balance as availableBalance and shows the raw string without two-decimal formatting.
 */
class MyVestBalanceCallback implements ResultCallback {
	final productBuyMyVest parent;

	MyVestBalanceCallback(productBuyMyVest productbuymyvest) {
		this.parent = productbuymyvest;
	}

	@Override
	public void onSuccess(HashMap<String, Object> paramData) {
		CommonUtils.dismissProgressDialog();
		String amount = (String) paramData.get("Balance");
		parent.availableBalance = amount;
		parent.availVestText.setText(Html.fromHtml("<font color='#ff7c0d'>"
				+ amount
				+ "</font><font color='#8c8c8c'>元</font>"));
	}
}
