/*
 * Connection used by DownloadController. On connect it stores the binder, marks the controller
 * bound, passes over the callback and url, then starts the download; on disconnect it only clears
 * the bound flag.
 */
package com.caldatix.webloan.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class DownloadConnection implements ServiceConnection {

    private final DownloadController controller;

    DownloadConnection(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        controller.bound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        controller.binder = (DownloadService.DownloadBinder) service;
        controller.bound = true;
        // Callback and url must reach the binder before startDownload, because the worker thread
        // reads downloadUrl when it runs.
        controller.binder.setCallback(controller.callback);
        controller.binder.setUrl(controller.url);
        controller.binder.startDownload();
    }

}
