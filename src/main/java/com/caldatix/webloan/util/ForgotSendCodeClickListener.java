/*
 * Click handler that sends the code request (ServiceId S0001) for the mobile and action given at
 * construction. It marks the countdown active, shows a loading dialog, stores
 * ForgotResetSendCodeCallback in DataRequestTask.pendingCallback and sends the request with
 * ForgotSendCodeSuccessCallback, which starts the countdown on success.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import common.net.DataRequestTask;
import common.net.RequestLauncher;
import common.net.ResultCallback;

import java.util.HashMap;

class ForgotSendCodeClickListener implements View.OnClickListener {

    private final Button button;
    private final Activity activity;
    /**
     * Used exactly as given; this listener makes no empty or length check before sending.
     */
    private final String mobile;
    private final String action;

    ForgotSendCodeClickListener(Button button, Activity activity, String mobile, String action) {
        this.button = button;
        this.activity = activity;
        this.mobile = mobile;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // 两分钟时间限制
        DialogHelper.countdownActive = true;
        // The flag above is set before the request so the countdown loop started on success keeps
        // running; any reset callback clearing it ends that loop.
        button.setText("120s重新发送");
        button.setTextColor(Color.parseColor("#1eb3f4"));

        DialogHelper.showLoadingWithMessage(activity, "正在获取短信验证码，请稍后");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0001");
        params.put("Mobile", mobile);
        params.put("Action", action);
        ResultCallback handler = new ForgotSendCodeSuccessCallback(this, activity, button);
        // Assigned before RequestLauncher.send so the listener is in place when the request
        // starts; the static holds one listener, so this replaces any earlier one.
        DataRequestTask.pendingCallback = new ForgotResetSendCodeCallback(this, button);
        RequestLauncher.send(activity, params, handler, false);
    }
}
