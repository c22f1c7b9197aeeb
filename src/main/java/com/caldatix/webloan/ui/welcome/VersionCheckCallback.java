/*
 * Handles the S0043 version reply: it compares the server's Version with the installed
 * AppConfig.appVersion through parseVersionCode and shows an update dialog only when the server's
 * is higher; otherwise startup continues via delayedStart.
 */
package com.caldatix.webloan.ui.welcome;

import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.util.CommonUtils;

import common.info.AppConfig;

import java.util.HashMap;

class VersionCheckCallback implements common.net.ResultCallback {
	final LogoActivity activity;

	VersionCheckCallback(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		BaseApplication.enabled = false;
		String versionType = (String) map.get("VersionState");
		String url = (String) map.get("URL");
		String description = (String) map.get("Hint");
		final String newVersionName = (String) map.get("Version");

		CommonUtils.logMessage(AppConfig.appVersion);
		int currentCode = activity.parseVersionCode(AppConfig.appVersion);
		int latestCode = activity.parseVersionCode(newVersionName);

		// For example, installed "1.0.10" gives 1000010 and server "1.1" gives 1001000, so the
		// dialog shows; equal versions skip it.
		if (currentCode < latestCode) {
			// VersionState "1" pairs the update with finishing the app; any other value pairs it
			// with continuing startup.
			if (versionType.equals("1")) {
				CommonUtils.logMessage("VersionState" + versionType);
				CommonUtils.showDualActionDialog(activity.mContext, "", description, "退出", "更新",
						new UpdateConfirmListener(this, url), new UpdateCancelListener(this));
			} else {
				CommonUtils.showDualActionDialog(activity.mContext, "", description, "忽略", "更新",
						new UpdateSkipListener(this, url), new UpdateLaterListener(this));
			}
		} else {
			activity.delayedStart();
		}
	}
}
