/*
 * Closes the shared progress dialog. ShareLoadFinishCallback runs it one second after a share page
 * finishes loading.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.util.CommonUtils;

class ShareReloadTask implements Runnable {
    final ShareLoadFinishCallback callback;

    ShareReloadTask(ShareLoadFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.dismissProgressDialog();
    }
}
