/*
 * Final logout step, run after the delay: it shows a success message, logs out the shared
 * MainActivity instance, then finishes the settings screen.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.ui.MainActivity;

class LogoutFinishTask implements Runnable {
    final DelayedLogoutCallback parent;

    LogoutFinishTask(DelayedLogoutCallback caller) {
        this.parent = caller;
    }

    @Override
    public void run() {
        parent.owner.showMessage("您已成功退出！");
        MainActivity.instance.logout();
        parent.owner.finish();
    }
}
