package com.caldatix.webloan.ui;

import com.caldatix.webloan.util.AppStatusUtil;

class LoadingResetTask implements Runnable {
    final MainActivity activity;

    LoadingResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingGestureCheck = false;
        AppStatusUtil.onInactive();
    }
}
