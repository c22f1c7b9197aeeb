/*
 * Handles the version-check response for the main activity. It reads the state, download URL and
 * hint from the response map. Only when the state is the string "1" does it log it and show an
 * update/cancel dialog, whose confirm action gets the URL through UpdateConfirmCallback.
 */
package com.caldatix.webloan.ui;

import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

class VersionCheckCallback implements ResultCallback {
    final MainActivity activity;

    VersionCheckCallback(MainActivity source) {
        this.activity = source;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        String state = (String) data.get("VersionState");
        String url = (String) data.get("URL");
        String message = (String) data.get("Hint");
        if (state.equals("1")) {
            CommonUtils.logMessage("VersionState" + state);
            CommonUtils.showCustomButtonDialog(activity, message, "更新", "取消",
                new UpdateConfirmCallback(this, url));
        }
    }
}
