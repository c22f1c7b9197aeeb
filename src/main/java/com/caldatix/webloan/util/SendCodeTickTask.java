/*
 * Countdown step built with a CountdownRunnable owner: disables the button, shows secondsLeft
 * formatted by CommonUtils.padTwoDigits and grays the text.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

class SendCodeTickTask implements Runnable {

    private final Button button;

    private final int secondsLeft;

    SendCodeTickTask(CountdownRunnable owner, Button button, int secondsLeft) {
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
