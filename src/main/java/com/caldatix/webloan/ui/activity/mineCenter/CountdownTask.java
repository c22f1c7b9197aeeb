/*
 * Runs on its own thread and posts one button update to the UI thread per step, counting from 120
 * down to 0.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

/**
 * Counts down the send-code button of {@link ActivitySetEmail} once a second.
 */
class CountdownTask implements Runnable {

    final SetEmailCallback owner;

    CountdownTask(final SetEmailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // From 120, ticks are posted for 120 through 1 and the finish task at 0, so there are at
        // most 121 posts. The loop also ends at its next check once countingDown is false.
        int remainingSeconds = 120;
        while (remainingSeconds >= 0 && owner.activity.countingDown) {
            if (remainingSeconds == 0) {
                owner.activity.runOnUiThread(new CountdownFinishTask(this));
            } else {
                owner.activity.runOnUiThread(new CountdownTickTask(this, remainingSeconds));
            }
            remainingSeconds--;
            try {
                // An interrupt is only printed, and counting carries on.
                Thread.sleep(998);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
