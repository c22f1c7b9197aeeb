/*
 * First callback of the dialog shown when VersionState is "1": it marks DownloadController as
 * downloading, starts the download service for the server's URL, then finishes LogoActivity
 * instead of continuing startup.
 */
package com.caldatix.webloan.ui.welcome;

import com.caldatix.webloan.manager.DownloadController;
import com.caldatix.webloan.util.ResultCallback;

class UpdateConfirmListener implements ResultCallback {
	final VersionCheckCallback versionCheck;
	private final String downloadUrl;

	UpdateConfirmListener(VersionCheckCallback versionCheck, String downloadUrl) {
		this.versionCheck = versionCheck;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onResult(String result) {
		DownloadController.getInstance().setDownloading(true);
		DownloadController.getInstance().startDownloadService(versionCheck.activity, downloadUrl);
		versionCheck.activity.finish();
	}
}
