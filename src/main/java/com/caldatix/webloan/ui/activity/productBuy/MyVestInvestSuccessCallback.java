/*
 * On success of a my-vest investment, this adds the entered amount and the success flag to the
 * activity's extras and sets resultType to 1. It reports InvestOK as a count event with no amount
 * value, opens productBuySucess and finishes only this activity.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class MyVestInvestSuccessCallback implements ResultCallback {
	final productBuyMyVest parent;

	MyVestInvestSuccessCallback(productBuyMyVest activity) {
		this.parent = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {
		parent.extras.putString("Amount", parent.amountInput);
		parent.extras.putBoolean("issucess", true);
		productBuySucess.resultType = 1;
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserID", AppConfig.mobile);
		map.put("Money", parent.amountInput);// Amount
		map.put("ProductID", parent.vestEntity.getId());
		map.put("ProductName", parent.vestEntity.getName());
		parent.onEventCount(TrackEvent.InvestOK, map);
		parent.transActivity(productBuySucess.class, parent.extras);
		parent.finish();
	}
}
