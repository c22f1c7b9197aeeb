/*
 * Handler on DownloadService that turns codes posted by DownloadTask and DownloadBinder into
 * notification and lifecycle changes: 0 means the file is complete, 1 carries a percentage in
 * arg1, and 2 dismisses the notification.
 */
package com.caldatix.webloan.manager;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.caldatix.webloan.R;

class ProgressHandler extends Handler {
    final DownloadService service;

    ProgressHandler(DownloadService service) {
        this.service = service;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {// 下载完成，点击安装
                // On completion it clears the flag, removes the notification, opens the APK and
                // asks the controller to unbind and stop the service.
                DownloadController.getInstance().setDownloading(false);
                // 取消通知
                service.notificationManager.cancel(DownloadService.notificationId);
                service.installApk();
                DownloadController.getInstance().stopDownloadService();
                break;
            }
            case 1: {// 更新进度
                int rate = msg.arg1;
                DownloadController.getInstance().setDownloading(true);
                // Below 100 the custom view is refreshed, e.g. arg1 42 shows "42%" and a bar at 42
                // of 100.
                if (rate < 100) {
                    RemoteViews views = service.notification.contentView;
                    views.setTextViewText(R.id.tv_progress, rate + "%");
                    views.setProgressBar(R.id.progressbar, 100, rate, false);
                    service.notificationManager.notify(DownloadService.notificationId, service.notification);
                } else {
                    // 下载完毕后变换通知形式
                    service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    service.notification.contentView = null;
                    service.downloadComplete = true;
                    service.stopSelf();// 停掉服务自身
                }
                break;
            }
            case 2: {
                DownloadController.getInstance().setDownloading(false);
                service.notificationManager.cancel(DownloadService.notificationId);
                break;
            }
        }
    }
}
