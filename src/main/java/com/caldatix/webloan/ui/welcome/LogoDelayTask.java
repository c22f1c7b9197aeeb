/*
 * Chooses the step after the startup delay from the saved password: with none, WelcomeActivity
 * opens in launchMode 2; otherwise launchMode is 1 and the saved name and password are used to log
 * in.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.PreferenceStore;

class LogoDelayTask implements Runnable {
	final LogoActivity activity;

	LogoDelayTask(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (CommonUtils.isEmpty(
				PreferenceStore.getInstance(activity.mContext).getLastLoginPassword())) {
			WelcomeActivity.launchMode = 2;
			Intent intent = new Intent();
			intent.setClass(activity, WelcomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// LogoActivity stays open here; LoginSuccessCallback finishes it once the login
			// succeeds.
			WelcomeActivity.launchMode = 1;
			common.info.AppConfig.autoLoggingIn = true;
			activity.loginWithPassword(PreferenceStore.getInstance(activity.mContext).getLastLoginName(),
					PreferenceStore.getInstance(activity.mContext).getLastLoginPassword());
		}
	}
}
