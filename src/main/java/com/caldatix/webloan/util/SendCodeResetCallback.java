/*
 * Listener tied to a SendCodeClickListener: it clears the shared countdown flag, ending any
 * running countdown loop at its next step, and puts the button back to enabled with its initial
 * label and color.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

import common.dispatch.Listener;

class SendCodeResetCallback implements Listener {

    private final Button button;

    SendCodeResetCallback(SendCodeClickListener owner, Button button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        DialogHelper.countdownActive = false;
        button.setEnabled(true);
        button.setText("获取验证码");
        button.setTextColor(Color.parseColor("#1eb3f4"));
    }
}
