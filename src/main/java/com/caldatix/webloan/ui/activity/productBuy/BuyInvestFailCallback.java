/*
 * Reports a failed investment from ActBuy as the InvestFail event. The event carries the user
 * mobile, the bare amount, and the product id and name, with the amount cut to a whole number as
 * its value.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.info.AppConfig;
import common.dispatch.Listener;

import java.util.HashMap;
import java.util.Map;

class BuyInvestFailCallback implements Listener {
    final ActBuy parent;

    BuyInvestFailCallback(ActBuy actBuy) {
        this.parent = actBuy;
    }

    @Override
    public void onEvent() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("UserID", AppConfig.mobile);
			map.put("Money", parent.amount);
			map.put("ProductID", ActBuy.product.getId());
			map.put("ProductName", ActBuy.product.getName());
			// Float then intValue drops the fraction, so "1500.75" reports 1500.
			int wholeAmount = Float.valueOf(parent.amount).intValue();
			parent.onEventValue(TrackEvent.InvestFail, map, wholeAmount);
    }
}
