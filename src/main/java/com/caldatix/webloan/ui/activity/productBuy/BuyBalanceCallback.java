/*
 * Handles the balance reply for ActBuy. It dismisses the progress dialog, stores Balance in
 * maxAmount, which RechargeClickListener passes on as amountAvail, and shows it to two decimals.
 * Only the first reply, while loaded is false, clears the static TradeV and requests it again with
 * "tz". Every reply then binds the vestL click to a VestClickListener.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.text.Html;

import com.caldatix.webloan.R;
import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

class BuyBalanceCallback implements ResultCallback {
    final ActBuy parent;

    BuyBalanceCallback(ActBuy buy) {
        this.parent = buy;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        CommonUtils.dismissProgressDialog();
        String amount = (String) result.get("Balance");
        parent.maxAmount = amount;
        parent.availVestText.setText(Html.fromHtml("可用余额：<font color='#ff7c0d'>"
                + CommonUtils.formatMoneyTwoDecimals(amount)
                + "</font><font color='#ff7220'>元</font>"));
        if(!parent.loaded){
        	 parent.loaded = true;
             ActBuy.TradeV = null;
             parent.getTradeV("tz");
        }
        parent.findViewById(R.id.vestL).setOnClickListener(new VestClickListener(this));
    }
}
