/*
 * Closes the shared progress dialog. WebViewLoadFinishCallback runs it one second after a page
 * finishes loading.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.util.CommonUtils;

class WebViewReloadTask implements Runnable {
    final WebViewLoadFinishCallback callback;

    WebViewReloadTask(WebViewLoadFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.dismissProgressDialog();
    }
}
