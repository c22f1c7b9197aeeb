/*
 * Second callback of the dialog shown for other VersionState values: it continues startup through
 * delayedStart without downloading anything.
 */
package com.caldatix.webloan.ui.welcome;

import com.caldatix.webloan.util.ResultCallback;

class UpdateLaterListener implements ResultCallback {
	final VersionCheckCallback versionCheck;

	UpdateLaterListener(VersionCheckCallback versionCheck) {
		this.versionCheck = versionCheck;
	}

	@Override
	public void onResult(String result) {
		versionCheck.activity.delayedStart();
	}
}
