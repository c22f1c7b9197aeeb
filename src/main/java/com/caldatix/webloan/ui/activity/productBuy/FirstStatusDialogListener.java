/*
 * When the "full" dialog returns, this refreshes the financing banner through the static
 * MainActivity.instance. It then finishes productBuyFirst through the detail callback's parent;
 * the result string is ignored.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ResultCallback;

class FirstStatusDialogListener implements ResultCallback {
	final FirstDetailCallback parent;

	FirstStatusDialogListener(FirstDetailCallback detailCallback) {
		this.parent = detailCallback;
	}

	@Override
	public void onResult(String result) {
		MainActivity.instance.financingFragment.getBanner(true, true);
		parent.parent.finish();
	}
}
