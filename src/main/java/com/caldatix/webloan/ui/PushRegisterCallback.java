/*
 * Receives the device token from Umeng push registration and posts a PushTokenTask to
 * MainActivity's uiHandler, so the bind request starts on the main thread.
 */
package com.caldatix.webloan.ui;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback{
    final MainActivity mainActivity;

    PushRegisterCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRegistered(String deviceToken) {
        mainActivity.uiHandler.post(new PushTokenTask(this, deviceToken));
    }
}
