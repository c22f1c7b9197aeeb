/*
 * Forwards the index of the tapped dialog item to selectCity on the registration screen, which
 * applies that city choice.
 */
package com.caldatix.webloan.ui.register;

import android.content.DialogInterface;

class SecondChoiceListener implements DialogInterface.OnClickListener {
	final RegisterFinancialActivity activity;

	SecondChoiceListener(RegisterFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCity(which);
	}
}
