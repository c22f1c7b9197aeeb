/*
 * Forwards the position tapped in a list dialog to ActivityOpenRepayComplet.selectCounty, which
 * uses it as the index of the chosen county.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayCompleteThirdClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayComplet activity;

	OpenRepayCompleteThirdClickListener(ActivityOpenRepayComplet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCounty(which);
	}
}
