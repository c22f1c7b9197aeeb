/*
 * Forwards the position tapped in a list dialog to ActivityChangeBankCard.selectCounty, which uses
 * it as the index of the chosen county.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class ChangeBankCardFourthClickListener implements DialogInterface.OnClickListener {
	final ActivityChangeBankCard activity;

	ChangeBankCardFourthClickListener(ActivityChangeBankCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCounty(which);
	}
}
