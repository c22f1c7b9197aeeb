/*
 * Marks the push token as bound in the shared AppConfig once the request started by a
 * PushTokenTask reports success.
 */
package com.caldatix.webloan.ui;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class FlagSetListener implements ResultCallback {
    final PushTokenTask source;

    FlagSetListener(PushTokenTask task) {
        this.source = task;
    }

    @Override
    public void onSuccess(HashMap<String, Object> params) {
        AppConfig.pushTokenBound = true;
    }
}
