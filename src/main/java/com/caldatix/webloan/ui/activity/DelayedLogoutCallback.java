/*
 * On its event, posts a LogoutFinishTask to a new Handler on the current thread's looper, to run
 * 300 milliseconds later.
 */
package com.caldatix.webloan.ui.activity;

import android.os.Handler;

import common.dispatch.Listener;

class DelayedLogoutCallback implements Listener {
    final ActMore owner;

    DelayedLogoutCallback(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onEvent() {
        new Handler().postDelayed(new LogoutFinishTask(this), 300);
    }
}
