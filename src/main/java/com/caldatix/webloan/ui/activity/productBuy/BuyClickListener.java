/*
 * Gates the buy button on the account's setup steps. The checks run in order: real-name
 * verification, then hasCrm, then hasFuyou. The first unmet step opens its own screen with request
 * code 1. When all three are set, the product is handed to ActBuy and the buy screen opens.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

import com.caldatix.webloan.ui.activity.mineCenter.CertificationRealNameActivity;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;

import common.info.AppConfig;

class BuyClickListener implements View.OnClickListener {
    final ActProductDetail activity;

    BuyClickListener(ActProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.hasRealNameVerify)
            activity.transActivity(CertificationRealNameActivity.class, null, 1);
        else if (!AppConfig.hasCrm) {
            activity.transActivity(ActivityOpenRepayComplet.class, null, 1);
        } else if (!AppConfig.hasFuyou) {
            activity.transActivity(ActivityOpenRepayFirst.class, null, 1);
        } else {
            // The product goes into ActBuy's static field before the screen opens, because
            // transActivity here is passed only the class.
            ActBuy.product = activity.product;
            activity.transActivity(ActBuy.class);
        }
    }
}
