/*
 * Forwards the position tapped in a list dialog to ActivityChangeBankCard.selectCity, which uses
 * it as the index of the chosen city.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class ChangeBankCardThirdClickListener implements DialogInterface.OnClickListener {
	final ActivityChangeBankCard activity;

	ChangeBankCardThirdClickListener(ActivityChangeBankCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCity(which);
	}
}
