/*
 * Runnable that clears the main activity's foreground flag and then tells AppStatusUtil the app
 * has become inactive.
 */
package com.caldatix.webloan.ui;

import com.caldatix.webloan.util.AppStatusUtil;

class LoadingResetTask implements Runnable {
    final MainActivity activity;

    LoadingResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inForeground = false;
        AppStatusUtil.onInactive();
    }
}
