/*
 * Handler on DownloadService that shows a short network-failure toast for any message;
 * DownloadTask posts to it when the download fails.
 */
package com.caldatix.webloan.manager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ErrorToastHandler extends Handler {
    final DownloadService service;
    ErrorToastHandler(DownloadService service){
        this.service = service;
    }

    public void handleMessage(Message msg) {
        Toast.makeText(service.getApplicationContext(), "更新失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
