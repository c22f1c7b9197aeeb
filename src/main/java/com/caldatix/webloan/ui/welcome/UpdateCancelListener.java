/*
 * Second callback of the dialog shown when VersionState is "1": it finishes LogoActivity, so
 * startup does not go on to delayedStart.
 */
package com.caldatix.webloan.ui.welcome;

import com.caldatix.webloan.util.ResultCallback;

class UpdateCancelListener implements ResultCallback {
	final VersionCheckCallback versionCheck;

	UpdateCancelListener(VersionCheckCallback versionCheck) {
		this.versionCheck = versionCheck;
	}

	@Override
	public void onResult(String result) {
		versionCheck.activity.finish();
	}
}
