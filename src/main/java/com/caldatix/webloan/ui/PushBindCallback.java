/*
 * Marks the push device token as bound when the S0049 request sent by LoginResponseCallback
 * succeeds, so later logins and PushTokenTask don't send it again.
 */
package com.caldatix.webloan.ui;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

class PushBindCallback implements ResultCallback{
    final LoginResponseCallback loginCallback;

    PushBindCallback(LoginResponseCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(HashMap<String, Object> ret) {
        AppConfig.pushTokenBound = true;

    }
}
