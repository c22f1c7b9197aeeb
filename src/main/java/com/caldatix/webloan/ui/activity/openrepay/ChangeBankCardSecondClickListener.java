/*
 * Forwards the position tapped in a list dialog to ActivityChangeBankCard.selectProvince, which
 * uses it as the index of the chosen province.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class ChangeBankCardSecondClickListener implements DialogInterface.OnClickListener {
	final ActivityChangeBankCard activity;

	ChangeBankCardSecondClickListener(ActivityChangeBankCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectProvince(which);
	}
}
