/*
 * Success handler set by SendCodeClickListener2: it starts CountdownTask on a new thread so the
 * 121-step loop and its sleeps stay off the calling thread.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.widget.Button;

import common.net.ResultCallback;

import java.util.HashMap;

class SendCodeSuccessCallback implements ResultCallback {

    private final Activity activity;
    private final Button button;

    SendCodeSuccessCallback(SendCodeClickListener2 owner, Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSuccess(HashMap<String, Object> json) {
        new Thread(new CountdownTask(this, activity, button)).start();
    }
}
