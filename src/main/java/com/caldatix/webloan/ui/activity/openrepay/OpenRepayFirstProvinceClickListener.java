/*
 * Forwards the position tapped in the province dialog to ActivityOpenRepayFirst.selectProvince,
 * which uses it as an index into the province list.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.content.DialogInterface;

class OpenRepayFirstProvinceClickListener implements DialogInterface.OnClickListener {
	final ActivityOpenRepayFirst activity;

	OpenRepayFirstProvinceClickListener(ActivityOpenRepayFirst activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectProvince(which);
	}
}
