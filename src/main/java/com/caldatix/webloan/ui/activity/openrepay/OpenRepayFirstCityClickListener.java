/*
 * Forwards the position tapped in the city dialog to ActivityOpenRepayFirst.selectCity, which uses
 * it as an index into the current province's cities.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayFirstCityClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayFirst activity;

	OpenRepayFirstCityClickListener(ActivityOpenRepayFirst activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectCity(which);
	}
}
