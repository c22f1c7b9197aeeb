/*
 * Countdown loop run on a thread started by ForgotSendCodeSuccessCallback; each button change goes
 * through runOnUiThread because Android views may only be touched on the UI thread.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.widget.Button;

class ForgotCountdownTask implements Runnable {

    // 倒计时
    private final Activity activity;
    private final Button button;

    ForgotCountdownTask(ForgotSendCodeSuccessCallback owner, Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // Steps 120 to 1 post tick tasks and step 0 the finish task; at 998 ms per step the cycle
        // lasts about 121 s.
        for (int i = 120; i >= 0; i--) {
            // ForgotResetSendCodeCallback clears this flag; the loop then exits without a finish
            // task, that callback having restored the button already.
            if (!DialogHelper.countdownActive) {
                break;
            }

            if (i == 0) {
                activity.runOnUiThread(new ForgotCountdownFinishTask(this, button));
            } else {
                activity.runOnUiThread(new ForgotCountdownTickTask(this, button, i));
            }

            try {
                Thread.sleep(998);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current sleep short; counting continues with the next
                // step.
                e.printStackTrace();
            }
        }
    }
}
