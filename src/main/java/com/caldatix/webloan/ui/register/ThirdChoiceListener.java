/*
 * Forwards the index of the tapped dialog item to selectCounty on the registration screen, which
 * applies that county choice.
 */
package com.caldatix.webloan.ui.register;

import android.content.DialogInterface;

class ThirdChoiceListener implements DialogInterface.OnClickListener {
	final RegisterFinancialActivity activity;

	ThirdChoiceListener(RegisterFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCounty(which);
	}
}
