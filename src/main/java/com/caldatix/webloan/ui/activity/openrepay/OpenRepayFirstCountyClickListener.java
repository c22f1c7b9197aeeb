/*
 * Forwards the position tapped in the county dialog to ActivityOpenRepayFirst.selectCounty, which
 * uses it as an index into the current city's counties.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayFirstCountyClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayFirst activity;

	OpenRepayFirstCountyClickListener(ActivityOpenRepayFirst activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCounty(which);
	}
}
