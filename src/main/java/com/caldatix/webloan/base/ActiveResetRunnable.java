/*
 * Clears the activity's isActive flag, then reports the inactive state through
 * AppStatusUtil.onInactive, each time it is run.
 */
package com.caldatix.webloan.base;

import com.caldatix.webloan.util.AppStatusUtil;

class ActiveResetRunnable implements Runnable {
    final BaseActivity activity;

    ActiveResetRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.isActive = false;
        AppStatusUtil.onInactive();
    }
}
