/*
 * Opens system settings for Activity_404 with request code 3, which its onActivityResult uses to
 * recheck the network.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class SettingsLaunchListener implements View.OnClickListener {
	final Activity_404 activity;

	SettingsLaunchListener(Activity_404 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// API 14 and above open general settings; older ones open wireless settings.
		if (Build.VERSION.SDK_INT > 13) {
			activity.startActivityForResult(new Intent(
					Settings.ACTION_SETTINGS), 3);
		} else {
			activity.startActivityForResult(new Intent(
					Settings.ACTION_WIRELESS_SETTINGS), 3);
		}
	}
}
