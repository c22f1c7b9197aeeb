/*
 * Runs on DownloadService's download thread and streams the body at the service's downloadUrl into
 * apkPath in 1024-byte reads. After each read it turns the byte count into a percentage of the
 * content length and posts it to progressHandler. It posts completion when the stream ends and
 * stops early if downloadStopped is set. On a bad URL or an I/O error it shows the error toast,
 * clears the downloading flag, removes the notification and asks the controller to stop the
 * service.
 */
package com.caldatix.webloan.manager;

import android.os.Message;

import com.caldatix.webloan.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
    final DownloadService service;
    DownloadTask(DownloadService service){
        this.service = service;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(service.downloadUrl);
            CommonUtils.logMessage("apkUrl"+service.downloadUrl);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();// 获得长度
            InputStream is = conn.getInputStream();

            File file = new File(DownloadService.saveDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File apkFile = new File(DownloadService.apkPath);
            FileOutputStream fos = new FileOutputStream(apkFile);

            int count = 0;
            byte[] buffer = new byte[1024];
            do {
                int numread = is.read(buffer);
                count += numread;
                // Percentage of bytes read against the content length, e.g. 51200 of 204800 bytes
                // gives 25.
                service.progress = (int) (((float) count / length) * 100);
                // 更新进度
                Message msg = service.progressHandler.obtainMessage();

                msg.what = 1;
                msg.arg1 = service.progress;
                // Posts only when progress has risen a full point since the last post, so the
                // notification updates at most about once per percent.
                if (service.progress >= service.lastReportedProgress + 1) {
                    service.progressHandler.sendMessage(msg);
                    service.lastReportedProgress = service.progress;
                }
                // A read returning -1 marks end of stream: completion goes to progressHandler and
                // the loop exits before writing.
                if (numread <= 0) {
                    service.progressHandler.sendEmptyMessage(0);// 下载完成！
                    service.downloadStopped = true;
                    break;
                }

                fos.write(buffer, 0, numread);
            } while (!service.downloadStopped);// 点击取消就停止下载.

            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            service.errorHandler.sendEmptyMessage(0);
            DownloadController.getInstance().setDownloading(false);
            service.notificationManager.cancel(DownloadService.notificationId);
            DownloadController.getInstance().stopDownloadService();
        } catch (IOException e) {
            e.printStackTrace();
            service.errorHandler.sendEmptyMessage(0);
            DownloadController.getInstance().setDownloading(false);
            service.notificationManager.cancel(DownloadService.notificationId);
            DownloadController.getInstance().stopDownloadService();
        }
    }
}
