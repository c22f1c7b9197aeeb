/*
 * Fills the four result views of ProductCalculatorActivity from a successful calculation response,
 * showing each value as a yuan amount.
 */
package com.caldatix.webloan.ui.activity;

import java.util.HashMap;

import common.net.ResultCallback;

class CalculatorResultListener implements ResultCallback {
    final ProductCalculatorActivity activity;

    CalculatorResultListener(ProductCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        // Each value is cast to String, so a non-String value throws ClassCastException, and a
        // missing key shows as "null" in the text.
        String totalMoney = (String) data.get("TotalMoney");
        String interest = (String) data.get("Interest");
        String reward = (String) data.get("Reward");
        String repayTotal = (String) data.get("RepayTotalMoney");

        // For example, "1000.00" displays as "￥1000.00元".
        this.activity.totalMoneyView.setText("￥" + totalMoney + "元");
        this.activity.interestView.setText("￥" + interest + "元");
        this.activity.rewardView.setText("￥" + reward + "元");
        this.activity.repayTotalView.setText("￥" + repayTotal + "元");
    }
}
