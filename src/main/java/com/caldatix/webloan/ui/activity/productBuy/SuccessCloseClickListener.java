package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

/**
 * Closes the success screen and returns productBuyFirst.RESULT_FINISH to the caller.
 */
class SuccessCloseClickListener implements View.OnClickListener {
	final productBuySucess parent;

	SuccessCloseClickListener(productBuySucess activity) {
		this.parent = activity;
	}

	public void onClick(View v) {
		parent.setResult(productBuyFirst.RESULT_FINISH);
		parent.finish();
	}
}
