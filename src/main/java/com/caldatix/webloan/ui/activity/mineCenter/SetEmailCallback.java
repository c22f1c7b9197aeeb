package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.util.CommonUtils;

import java.util.HashMap;

import common.net.ResultCallback;

/**
 * Starts the code countdown of {@link ActivitySetEmail} once the email code is sent.
 */
class SetEmailCallback implements ResultCallback {

    final ActivitySetEmail activity;

    SetEmailCallback(final ActivitySetEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        new Thread(new CountdownTask(this)).start();
        CommonUtils.dismissProgressDialog();
        activity.showMessage("发送邮箱验证码成功");
        activity.codeRequested = true;
    }
}
