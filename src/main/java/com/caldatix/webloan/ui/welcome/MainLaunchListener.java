/*
 * Callback of the dialog from showPasswordChangedHint: it sets MainActivity.needsLogin before
 * starting MainActivity with request code 1, then finishes LogoActivity.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;

import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.util.ResultCallback;

class MainLaunchListener implements ResultCallback {
	final LogoActivity activity;

	MainLaunchListener(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Intent intent = new Intent();
		MainActivity.needsLogin = true;
		intent.setClass(activity.mContext, MainActivity.class);
		activity.startActivityForResult(intent, 1);
		activity.finish();
	}
}
