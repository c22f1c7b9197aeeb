/*
 * On a successful response, starts ForgotCountdownTask on a new thread so the 121-step loop and
 * its sleeps run off the calling thread.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.widget.Button;

import common.net.ResultCallback;

import java.util.HashMap;

class ForgotSendCodeSuccessCallback implements ResultCallback {

    private final Activity activity;
    private final Button button;

    ForgotSendCodeSuccessCallback(ForgotSendCodeClickListener owner, Activity activity,
                                  Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSuccess(HashMap<String, Object> json) {
        new Thread(new ForgotCountdownTask(this, activity, button)).start();
    }
}
