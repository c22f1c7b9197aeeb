/*
 * Handles a click on a send SMS code button. It validates the phone number and picture code; if
 * both pass, it opens the loading dialog and sends the request, whose SendCodeResponseListener
 * starts the countdown on success.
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

import java.util.HashMap;

import common.net.DataRequestTask;
import common.net.RequestLauncher;
import common.net.ResultCallback;

class SendCodeClickListener implements View.OnClickListener {
    private final EditText mobileInput;
    private final Activity activity;
    private final EditText codeInput;
    private final Button sendButton;
    private final String action;

    SendCodeClickListener(EditText mobileInput, Activity activity, EditText codeInput, Button sendButton, String action) {
        this.mobileInput = mobileInput;
        this.activity = activity;
        this.codeInput = codeInput;
        this.sendButton = sendButton;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        String mobile;
        // Without a phone field, the last saved login name is used as the number.
        if (mobileInput == null) {
            mobile = PreferenceStore.getInstance(activity).getLastLoginName();
        } else {
            mobile = mobileInput.getText().toString();
        }
        // Checks run in order and only the first failure is shown: empty number, a length other
        // than 11, empty picture code, then a length other than 4; codeInput is read without a
        // null check, so it must be given.
        if (CommonUtils.isEmpty(mobile)) {
            Toast toast = Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (mobile.length() != 11) {
            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.info_mobile), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (CommonUtils.isEmpty(codeInput.getText().toString())) {
            Toast toast = Toast.makeText(activity, "图片验证码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (codeInput.getText().toString().length() != 4) {
            Toast toast = Toast.makeText(activity, "请输入4位图片验证码 ", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Raised before sending, so a countdown started by the response is not stopped at once
            // by a leftover false.
            DialogHelper.countdownActive = true;
            // Shows the 120 s starting value at once, matching the countdown's first tick.
            sendButton.setText("120s重新发送");
            sendButton.setTextColor(Color.parseColor("#1eb3f4"));
            // Uses DialogHelper's single loading dialog; if one is already open, this message is
            // not shown.
            DialogHelper.showLoadingWithMessage(activity, "正在获取短信验证码，请稍后");
            HashMap<String, Object> map = new HashMap<>();
            map.put("ServiceId", "S0001");
            map.put("Mobile", mobile);
            map.put("Action", action);
            map.put("IdentifyCode", codeInput.getText().toString());
            ResultCallback listener = new SendCodeResponseListener(this, activity, sendButton);
            // A static slot, so the latest click's SendCodeResetCallback replaces any earlier one.
            DataRequestTask.pendingCallback = new SendCodeResetCallback(this, sendButton);//设置等待回调
            RequestLauncher.send(activity, map, listener, false);
        }
    }
}
