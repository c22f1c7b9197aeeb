/*
 * Receives a successful SMS-code response: it shows a centered toast and starts a new background
 * thread running CountdownRunnable for the same button.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Toast;

import java.util.HashMap;

import common.net.ResultCallback;

class SendCodeResponseListener implements ResultCallback {
    final SendCodeClickListener parent;
    private final Activity activity;
    private final Button button;

    SendCodeResponseListener(SendCodeClickListener parent, Activity activity, Button button) {
        this.parent = parent;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        Toast toast = Toast.makeText(activity, "验证码发送成功", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Each success starts its own thread; the countdown posts its button updates back through
        // the activity's UI thread.
        new Thread(new CountdownRunnable(this, activity, button)).start();
    }
}
