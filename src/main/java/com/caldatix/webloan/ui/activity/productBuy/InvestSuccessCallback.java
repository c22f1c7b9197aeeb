/*
 * On a successful investment from productBuyConfirm, this adds the amount, the success flag and
 * the rate from values[2] to the activity's bundle. It reports InvestOK with the whole-number
 * amount and opens productBuySucess. It then finishes productBuyFirst through its static instance,
 * and the confirm screen itself.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class InvestSuccessCallback implements ResultCallback {
    final productBuyConfirm parent;

    InvestSuccessCallback(productBuyConfirm activity) {
        this.parent = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        parent.bundle.putString("Amount", parent.amount);
        parent.bundle.putBoolean("issucess", true);
        parent.bundle.putString("rate", parent.values[2]);
        // resultType 0 selects the product-buy path; MyVestInvestSuccessCallback uses 1.
        productBuySucess.resultType = 0;
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserID", AppConfig.mobile);
        map.put("Money", AppConfig.mobile + "_" + parent.amount);// UserID_Amount
        map.put("ProductID", parent.product.getId());
        map.put("ProductName", parent.product.getName());
        // Float then intValue drops the fraction, so "2000.5" reports 2000.
        int wholeAmount = Float.valueOf(parent.amount).intValue();
        parent.onEventValue(TrackEvent.InvestOK, map, wholeAmount);
        parent.transActivity(productBuySucess.class, parent.bundle);
		productBuyFirst.instance.finish();
		parent.finish();
    }
}
