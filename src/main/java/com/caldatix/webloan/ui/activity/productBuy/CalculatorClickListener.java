/*
 * Click handler on the product detail screen that opens ProductCalculatorActivity through
 * ActProductDetail.transActivity, passing no extras.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

import com.caldatix.webloan.ui.activity.ProductCalculatorActivity;

class CalculatorClickListener implements android.view.View.OnClickListener {
	final ActProductDetail parent;

	CalculatorClickListener(ActProductDetail activity) {
		this.parent = activity;
	}

	public void onClick(View v) {
		parent.transActivity(ProductCalculatorActivity.class);
	}
}
