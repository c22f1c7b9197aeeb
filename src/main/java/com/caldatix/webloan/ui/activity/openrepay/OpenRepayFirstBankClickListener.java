/*
 * Forwards the position tapped in the bank dialog to ActivityOpenRepayFirst.selectBank, which uses
 * it as an index into the bank list.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayFirstBankClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayFirst activity;

	OpenRepayFirstBankClickListener(ActivityOpenRepayFirst activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectBank(which);
	}
}
