/*
 * Forwards the position tapped in a list dialog to ActivityChangeBankCard.selectBank, which uses
 * it as the index of the chosen bank.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class ChangeBankCardFirstClickListener implements DialogInterface.OnClickListener {
	final ActivityChangeBankCard activity;

	ChangeBankCardFirstClickListener(ActivityChangeBankCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectBank(which);
	}
}
