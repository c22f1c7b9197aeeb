/*
 * Forwards the index of the tapped dialog item to selectProvince on the registration screen, which
 * applies that province choice.
 */
package com.caldatix.webloan.ui.register;

import android.content.DialogInterface;

class FirstChoiceListener implements DialogInterface.OnClickListener {
	final RegisterFinancialActivity activity;

	FirstChoiceListener(RegisterFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectProvince(which);
	}
}
