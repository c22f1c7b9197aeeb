/*
 * Singleton that starts, binds and later tears down DownloadService for an update download.
 * startDownloadService records the context and url and starts and binds the service;
 * DownloadConnection then hands the url and callback to the binder and begins the download. The
 * service side keeps a static downloading flag current through setDownloading. stopDownloadService
 * unbinds and stops the service once the binder reports it has stopped.
 */
package com.caldatix.webloan.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

public class DownloadController {
	private static DownloadController instance;
	
	private static boolean downloading;

	ServiceConnection connection= new DownloadConnection(this);

	DownloadService.DownloadBinder binder;
	boolean bound;
	
	private Context context;

	String url;
	
	MessageCallback callback = new ControllerCallback(this);
	public interface MessageCallback {
		void onReceive(Object obj);
	}
	
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ControllerHandler(this);
	
	public static DownloadController getInstance() {
		if (instance == null) {
			downloading = false;
			instance = new DownloadController();
		}
		return instance;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		DownloadController.downloading = downloading;
	}

	public void startDownloadService(Context context, String url) {
		this.context = context;
		Intent downloadService = new Intent(context, DownloadService.class);
		this.url = url;
		// Starting the service before binding keeps it running after unbind, until stopService is
		// called.
		context.startService(downloadService);
		context.bindService(downloadService, connection, Context.BIND_AUTO_CREATE);// 使用flag方式绑定DownloadService
	}

	protected void stopDownloadService() {
		try {
			if (bound) {
				System.out.println(" onDestroy   unbindservice");
				context.unbindService(connection);// 断开服务连接
				bound = false;
			}
			if (binder != null) {
				// The service is stopped only after the download has ended or been cancelled;
				// otherwise it keeps running unbound.
				if (binder.isDownloadStopped()) {
					System.out.println(" onDestroy  stopservice");
					Intent downloadService = new Intent(context, DownloadService.class);
					context.stopService(downloadService);
				}
			}
		} catch (Exception e) {
			
		}
	}

	
}
