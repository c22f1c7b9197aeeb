/*
 * Listener that RegisterSendCodeClickListener stores in DataRequestTask.pendingCallback; onEvent
 * clears the shared countdown flag, restores the send button and reloads the image code on the
 * register screen the click came from.
 */
package com.caldatix.webloan.util;

import android.graphics.Color;
import android.widget.Button;

import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.ui.register.RegisterFinancialActivity;

import common.dispatch.Listener;

class RegisterResetSendCodeCallback implements Listener {

    private final Button button;
    /**
     * Kept so isRegisterFinancial is read at event time to choose which screen's image code to
     * reload.
     */
    private final RegisterSendCodeClickListener source;

    RegisterResetSendCodeCallback(RegisterSendCodeClickListener owner, Button button) {
        this.button = button;
        this.source = owner;
    }

    @Override
    public void onEvent() {
        DialogHelper.countdownActive = false;
        button.setEnabled(true);
        button.setText("获取验证码");
        button.setTextColor(Color.parseColor("#1eb3f4"));
        // The image code of the screen that sent is reloaded: the server keeps one code at a time.
        if (source.isRegisterFinancial) {
            RegisterFinancialActivity.instance.requestCaptcha(false);
            return;
        }
        // On the RegisterActivity path the typed image code is cleared before a new one is
        // requested; the financial path only requests. The chosen static instance must be
        // non-null.
        RegisterActivity.instance.imageCodeEdit.setText("");
        RegisterActivity.instance.requestCaptcha(false);
    }
}
