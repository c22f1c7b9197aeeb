/*
 * Posted by CountdownTask for each remaining second above zero. Disables the send-code button,
 * greys it and labels it with the seconds passed through CommonUtils.padTwoDigits.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.graphics.Color;

import com.caldatix.webloan.util.CommonUtils;

/**
 * Shows the remaining seconds on the send-code button of {@link ActivitySetEmail}.
 */
class CountdownTickTask implements Runnable {

    final CountdownTask owner;
    private final int remainingSeconds;

    CountdownTickTask(final CountdownTask owner, int remainingSeconds) {
        this.owner = owner;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void run() {
        // Each tick sets the button disabled again, so it stays locked for the whole countdown.
        owner.owner.activity.sendCodeButton.setEnabled(false);
        owner.owner.activity.sendCodeButton.setText("剩余(" + CommonUtils.padTwoDigits(remainingSeconds) + "秒)");
        owner.owner.activity.sendCodeButton.setTextColor(Color.GRAY);
    }
}
