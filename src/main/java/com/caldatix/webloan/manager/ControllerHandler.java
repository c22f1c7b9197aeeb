/*
 * Handler owned by DownloadController that receives the codes ControllerCallback forwards; its
 * handleMessage discards every message.
 */
package com.caldatix.webloan.manager;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {

    private final DownloadController controller;

    ControllerHandler(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
