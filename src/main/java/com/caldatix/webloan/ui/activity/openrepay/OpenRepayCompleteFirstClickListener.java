/*
 * Forwards the position tapped in a list dialog to ActivityOpenRepayComplet.selectProvince, which
 * uses it as the index of the chosen province.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayCompleteFirstClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayComplet activity;

	OpenRepayCompleteFirstClickListener(ActivityOpenRepayComplet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectProvince(which);
	}
}
