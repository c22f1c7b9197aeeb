/*
 * Listener that ForgotSendCodeClickListener stores in DataRequestTask.pendingCallback; onEvent
 * clears the shared countdown flag, stopping any running countdown loop at its next step, and
 * restores the button.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

import common.dispatch.Listener;

class ForgotResetSendCodeCallback implements Listener {

    private final Button button;

    ForgotResetSendCodeCallback(ForgotSendCodeClickListener owner, Button button) {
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
