/*
 * UI-thread step posted by ForgotCountdownTask when its count reaches zero, putting the button
 * back to enabled with its initial label and color.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

class ForgotCountdownFinishTask implements Runnable {

    private final Button button;

    ForgotCountdownFinishTask(ForgotCountdownTask owner, Button button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.setEnabled(true);
        button.setText("获取验证码");
        button.setTextColor(Color.parseColor("#1eb3f4"));
    }
}
