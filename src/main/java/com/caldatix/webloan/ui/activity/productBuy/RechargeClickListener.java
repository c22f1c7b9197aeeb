/*
 * Routes the recharge tap by account setup. Without hasRealNameVerify it opens the certification
 * screen; without hasCrm, ActivityOpenRepayComplet; without hasFuyou, ActivityOpenRepayFirst, each
 * with request code 1. The checks run in that order. Only when all three flags are true does it
 * open productBuyChongZ, with maxAmount from the balance reply passed as amountAvail.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.view.View;

import com.caldatix.webloan.ui.activity.mineCenter.CertificationRealNameActivity;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;

import common.info.AppConfig;

class RechargeClickListener implements android.view.View.OnClickListener {
	final ActBuy parent;

	RechargeClickListener(ActBuy actBuy) {
		this.parent = actBuy;
	}

	public void onClick(View v) {
		if (AppConfig.hasRealNameVerify == false) {
			parent.transActivity(CertificationRealNameActivity.class, null, 1);
		} else if (AppConfig.hasCrm == false) {
			parent.transActivity(ActivityOpenRepayComplet.class, null, 1);
		} else if (AppConfig.hasFuyou == false) {
			parent.transActivity(ActivityOpenRepayFirst.class, null, 1);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("amountAvail", parent.maxAmount);
			parent.transActivity(productBuyChongZ.class, bundle);
		}
	}
}
