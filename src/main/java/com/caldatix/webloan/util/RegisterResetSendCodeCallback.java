package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

import com.caldatix.webloan.ui.register.RegisterActivity;

import common.dispatch.Listener;

/**
 * Register reset: it stops the countdown, restores the button and refreshes register-screen state.
 */
class RegisterResetSendCodeCallback implements Listener {

    private final Button button;

    RegisterResetSendCodeCallback(RegisterSendCodeClickListener context, Button button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        DialogHelper.countdownActive = false;
        button.setEnabled(true);
        button.setText("获取验证码");
        button.setTextColor(Color.parseColor("#1eb3f4"));
        // Needs the static RegisterActivity instance to be set. It empties the image code field
        // and then calls loadServiceConfig(false).
        RegisterActivity.instance.imageCodeEdit.setText("");
        RegisterActivity.instance.loadServiceConfig(false);
    }
}
