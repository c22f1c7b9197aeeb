/*
 * Runs when the user confirms the update dialog raised by VersionCheckCallback. It flags the
 * shared DownloadController as downloading, then starts the download service for the stored URL
 * with the main activity as context. The result string is ignored.
 */
package com.caldatix.webloan.ui;

import com.caldatix.webloan.manager.DownloadController;
import com.caldatix.webloan.util.ResultCallback;

class UpdateConfirmCallback implements ResultCallback {
    final VersionCheckCallback parent;

    private final String url;

    UpdateConfirmCallback(VersionCheckCallback caller, String url) {
        this.parent = caller;
        this.url = url;
    }

    @Override
    public void onResult(String result) {
        DownloadController.getInstance().setDownloading(true);
        DownloadController.getInstance().startDownloadService(parent.activity, url);
    }
}
