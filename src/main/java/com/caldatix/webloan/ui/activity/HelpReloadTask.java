/*
 * Closes the shared progress dialog. HelpLoadFinishCallback runs it one second after a help page
 * finishes loading.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.util.CommonUtils;

class HelpReloadTask implements Runnable {
    final HelpLoadFinishCallback callback;

    HelpReloadTask(HelpLoadFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.dismissProgressDialog();
    }
}
