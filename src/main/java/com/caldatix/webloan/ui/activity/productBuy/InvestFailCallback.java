package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.info.AppConfig;
import common.dispatch.Listener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a failed investment with the same keys as the success event. Here Money holds the bare
 * amount without the mobile prefix.
 */
class InvestFailCallback implements Listener {
	final productBuyConfirm parent;

	InvestFailCallback(productBuyConfirm activity) {
		this.parent = activity;
	}

	@Override
	public void onEvent() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserID", AppConfig.mobile);
		map.put("Money", parent.amount);
		map.put("ProductID", parent.product.getId());
		map.put("ProductName", parent.product.getName());
		// The fraction is dropped for the event value, and the amount must parse as a float.
		int wholeAmount = Float.valueOf(parent.amount).intValue();
		parent.onEventValue(TrackEvent.InvestFail, map, wholeAmount);
	}
}
