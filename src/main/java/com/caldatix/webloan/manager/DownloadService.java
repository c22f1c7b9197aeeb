/*
 * Service that downloads an APK to external storage on a worker thread, shows progress in an
 * ongoing notification and opens the installer when done. Clients bind and call setUrl,
 * setCallback and then startDownload on DownloadBinder. startDownload shows the notification and
 * spawns RestartThread, which calls resumeDownload to clear downloadStopped and run DownloadTask
 * on a new thread. DownloadTask writes to apkPath and posts to progressHandler and errorHandler,
 * which update the notification, install the file and stop the service. The binder, the worker
 * thread and the handlers all share fields such as progress and downloadStopped.
 */
package com.caldatix.webloan.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.caldatix.webloan.R;

import java.io.File;

public class DownloadService extends Service {

	/**
	 * The notification is always posted and cancelled under this one id, so a new download
	 * replaces the old notification.
	 */
	static final int notificationId = 0;

	@SuppressLint("SdCardPath")
	final static String saveDir = Environment.getExternalStorageDirectory()+"/hzwd/";
	final static String apkPath=saveDir+"hzwd.apk";

	Handler errorHandler = new ErrorToastHandler(this);
	/**
	 * 是否停止下载
	 */
	boolean downloadStopped;

	/**
	 * 下载进度
	 */
	int progress;
	Notification notification;
	NotificationManager notificationManager;
	private Thread downloadThread;
	String downloadUrl = "";
	private DownloadBinder binder;

	/**
	 * 回调
	 */
	private DownloadController.MessageCallback callback;

	/**
	 * 是否下载完成
	 */
	boolean downloadComplete = false;

	private Context context = this;
	
	@SuppressLint("HandlerLeak")
	Handler progressHandler = new ProgressHandler(this);


	/**
	 * Last percentage sent to progressHandler; DownloadTask posts again only after progress has
	 * grown by at least one point.
	 */
	int lastReportedProgress = 0;

	private Runnable downloadTask = new DownloadTask(this);

	public class DownloadBinder extends Binder {

		final DownloadService service = DownloadService.this;

		public void setUrl(String url) {
			downloadUrl = url;
		}

		public void startDownload() {
			// A new run begins only when no worker thread exists or the last one has finished, so
			// repeated calls during a download are ignored.
			if (downloadThread == null || !downloadThread.isAlive()) {
				progress = 0;
				showNotification();
				Thread restartThread = new RestartThread(this);
				restartThread.start();
			}
		}

		public void cancelDownload() {
			downloadStopped = true;
		}

		public int getProgress() {
			return progress;
		}

		public boolean isDownloadStopped() {
			return downloadStopped;
		}

		public boolean isDownloadComplete() {
			return downloadComplete;
		}

		public void dismissNotification() {
			progressHandler.sendEmptyMessage(2);
		}

		public void setCallback(DownloadController.MessageCallback callback) {
			DownloadService.this.callback = callback;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		// Clears the controller's static flag so later checks do not see a download in progress.
		DownloadController.getInstance().setDownloading(false);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
		
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

	}

	final void resumeDownload() {
		downloadStopped = false;
		startDownloadThread();
	}

	private void showNotification() {
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.ic_launcher, "开始下载...", when);
		// ONGOING_EVENT 一直存在
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// 自定义通知栏
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
		remoteViews.setTextViewText(R.id.name, "示例应用");
		notification.contentView = remoteViews;
		notificationManager.notify(notificationId, notification);
	}

	private void startDownloadThread() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * 安装APK
	 */
	final void installApk() {
		File apkFile = new File(apkPath);
		// Nothing is launched if the file is missing, e.g. after a failed download.
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

}
