/*
 * Per-second UI update posted by ForgotCountdownTask: disables the button, shows the seconds left
 * through CommonUtils.padTwoDigits and grays the text.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

class ForgotCountdownTickTask implements Runnable {

    private final Button button;
    private final int secondsLeft;

    ForgotCountdownTickTask(ForgotCountdownTask owner, Button button, int secondsLeft) {
        this.button = button;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void run() {
        button.setEnabled(false);
        button.setText("剩余(" + CommonUtils.padTwoDigits(secondsLeft) + "秒)");
        button.setTextColor(Color.GRAY);
    }
}
