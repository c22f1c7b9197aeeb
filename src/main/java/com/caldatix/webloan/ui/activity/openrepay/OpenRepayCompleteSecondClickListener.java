/*
 * Forwards the position tapped in a list dialog to ActivityOpenRepayComplet.selectCity, which uses
 * it as the index of the chosen city.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayCompleteSecondClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayComplet activity;

	OpenRepayCompleteSecondClickListener(ActivityOpenRepayComplet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCity(which);
	}
}
