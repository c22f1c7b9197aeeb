/*
 * Runnable built with a CountdownRunnable owner that re-enables the send button and restores its
 * initial label and #1eb3f4 text color.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

class SendButtonResetTask implements Runnable {

    private final Button button;

    SendButtonResetTask(CountdownRunnable owner, Button button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.setEnabled(true);
        button.setText("获取验证码");
        button.setTextColor(Color.parseColor("#1eb3f4"));
    }
}
