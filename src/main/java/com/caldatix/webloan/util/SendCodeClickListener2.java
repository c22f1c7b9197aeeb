/*
 * Send-code click handler for a single number field. It takes the number from the field, or the
 * stored last login name when the field is null, and rejects empty or non-11-character input with
 * a toast. It then marks the countdown active, stores SendCodeResetCallbackB in
 * DataRequestTask.pendingCallback and sends the request with SendCodeSuccessCallback, which starts
 * the countdown.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.caldatix.webloan.R;

import common.net.DataRequestTask;
import common.net.RequestLauncher;
import common.net.ResultCallback;

import java.util.HashMap;

class SendCodeClickListener2 implements View.OnClickListener {

    /**
     * May be null; onClick then falls back to PreferenceStore's last login name.
     */
    private final EditText mobileInput;
    private final Activity activity;
    private final Button sendButton;
    private final String action;

    SendCodeClickListener2(EditText input, Activity activity,
                           Button button, String action) {
        this.mobileInput = input;
        this.activity = activity;
        this.sendButton = button;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        String mobile = null;
        if (mobileInput == null) {
            mobile = PreferenceStore.getInstance(activity).getLastLoginName();
        } else {
            mobile = mobileInput.getText().toString();
        }

        // Catches an empty field and an empty stored name alike; nothing is sent and the countdown
        // flag is left as it was.
        if (CommonUtils.isEmpty(mobile)) {
            Toast toast = Toast.makeText(activity,
                    activity.getResources().getString(R.string.info_mobile_null),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // A pure length test: ten characters fail, and any eleven pass.
        if (mobile.length() != 11) {
            Toast toast = Toast
                    .makeText(activity, activity.getResources()
                            .getString(R.string.info_mobile), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // 两分钟时间限制
        DialogHelper.countdownActive = true;
        // The flag set above lets the countdown started on success keep looping; it runs only
        // while the flag stays true.
        sendButton.setText("120s重新发送");
        sendButton.setTextColor(Color.parseColor("#1eb3f4"));

        DialogHelper.showLoadingWithMessage(activity, "正在获取短信验证码，请稍后");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0001");
        params.put("Mobile", mobile);
        params.put("Action", action);
        ResultCallback handler = new SendCodeSuccessCallback(this, activity,
                sendButton);
        // Placed before send so it is ready when the request starts; this static holds one
        // listener, so each click replaces the last.
        DataRequestTask.pendingCallback = new SendCodeResetCallbackB(this, sendButton);
        RequestLauncher.send(activity, params, handler, false);
    }

}
