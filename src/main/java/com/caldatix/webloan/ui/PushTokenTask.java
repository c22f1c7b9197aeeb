/*
 * Sends service S0049 to bind a push device token to the user's mobile, unless
 * AppConfig.pushTokenBound shows the token is already bound; PushRegisterCallback runs it through
 * MainActivity's uiHandler.
 */
package com.caldatix.webloan.ui;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

class PushTokenTask implements Runnable {
    final PushRegisterCallback pushCallback;
    private final String deviceToken;

    PushTokenTask(PushRegisterCallback pushCallback, String deviceToken) {
        this.pushCallback = pushCallback;
        this.deviceToken = deviceToken;
    }

    @Override
    public void run() {
        if (!AppConfig.pushTokenBound) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("ServiceId", "S0049");
            params.put("DeviceToken", deviceToken);
            // Before any login the mobile is null, so an empty Mobile is sent;
            // LoginResponseCallback sends the bind again with the mobile if the flag is still
            // false after login.
            if (AppConfig.mobile == null) {
                params.put("Mobile", "");
            } else {
                params.put("Mobile", AppConfig.mobile);
            }
            FlagSetListener callback = new FlagSetListener(this);
            RequestLauncher.send(pushCallback.mainActivity.context, params, callback, false);
        }
    }
}
