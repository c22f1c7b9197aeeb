/*
 * On a successful investment from ActBuy, this builds the success-screen bundle from the product,
 * amount, success flag and the rate text currently shown. It reports InvestOK with the
 * whole-number amount and opens productBuySucess. It then finishes the product detail screen
 * through its static instance, and ActBuy itself.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;

import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class BuyInvestSuccessCallback implements ResultCallback {
	final ActBuy parent;

	BuyInvestSuccessCallback(ActBuy actBuy) {
		this.parent = actBuy;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("productEntity", ActBuy.product);
		bundle.putString("Amount", parent.amount);
		bundle.putBoolean("issucess", true);
		bundle.putString("rate", parent.yearRateText.getText().toString());
		// resultType 0 marks the product-buy path; MyVestInvestSuccessCallback sets 1 instead.
		productBuySucess.resultType = 0;
		Map<String, String> map = new HashMap<String, String>();
		map.put("UserID", AppConfig.mobile);
		map.put("Money", AppConfig.mobile + "_" + parent.amount);// UserID_Amount
		map.put("ProductID", ActBuy.product.getId());
		map.put("ProductName", ActBuy.product.getName());
		int wholeAmount = Float.valueOf(parent.amount).intValue();
		parent.onEventValue(TrackEvent.InvestOK, map, wholeAmount);
		parent.transActivity(productBuySucess.class, bundle);
		ActProductDetail.instance.finish();
		parent.finish();
	}
}
