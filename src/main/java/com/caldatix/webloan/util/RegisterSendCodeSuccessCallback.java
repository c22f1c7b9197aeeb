/*
 * Success handler for the register code request: starts RegisterCountdownTask on a new thread,
 * then calls showSmsStep or showSmsStage on the screen chosen by isFinancial.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.widget.Button;

import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.ui.register.RegisterFinancialActivity;

import common.net.ResultCallback;

import java.util.HashMap;

class RegisterSendCodeSuccessCallback implements ResultCallback {

    /**
     * Copied from the listener's isRegisterFinancial; true selects
     * RegisterFinancialActivity.instance, false RegisterActivity.instance, and the selected static
     * must be non-null.
     */
    private final boolean isFinancial;
    private final Activity activity;
    private final Button button;

    RegisterSendCodeSuccessCallback(RegisterSendCodeClickListener owner,
                                    boolean isFinancial, Activity activity, Button button) {
        this.isFinancial = isFinancial;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSuccess(HashMap<String, Object> json) {
        new Thread(new RegisterCountdownTask(this, activity, button)).start();
        if (isFinancial) {
            RegisterFinancialActivity.instance.showSmsStep();
        } else {
            RegisterActivity.instance.showSmsStage();
        }
    }
}
