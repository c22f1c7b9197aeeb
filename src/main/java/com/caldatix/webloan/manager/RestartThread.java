/*
 * Thread started by startDownload that calls resumeDownload, which clears the stop flag and
 * launches the download thread.
 */
package com.caldatix.webloan.manager;

class RestartThread extends Thread {

    private final DownloadService.DownloadBinder binder;

    RestartThread(DownloadService.DownloadBinder binder) {
        this.binder = binder;
    }

    public void run() {
        binder.service.resumeDownload();
    }
}
