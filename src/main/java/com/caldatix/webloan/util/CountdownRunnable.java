/*
 * Runs a countdown of about two minutes off the UI thread. It counts from 120 down to 0, posting a
 * tick task with the remaining seconds to the UI thread on each pass and a reset task at 0, and it
 * stops early once DialogHelper.countdownActive is false.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.widget.Button;

class CountdownRunnable implements Runnable {
    final SendCodeResponseListener parent;
    private final Activity activity;
    private final Button button;

    CountdownRunnable(SendCodeResponseListener parent, Activity activity, Button button) {
        this.parent = parent;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        for (int i = 120; i >= 0; i--) {
            if (!DialogHelper.countdownActive) {
                break;
            }
            if (0 == i) {
                activity.runOnUiThread(new SendButtonResetTask(this, button));
            } else {
                activity.runOnUiThread(new SendCodeTickTask(this, button, i));
            }
            try {
                // 121 passes of 998 ms come to about 121 s; an interrupt only prints its trace and
                // the loop goes on.
                Thread.sleep(998);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
