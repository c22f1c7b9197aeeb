/*
 * Runnable that passes the URL, the "/loanapp/" folder and the file name to
 * HttpHelper.downloadAndOpenPdf on whatever thread runs it. Failures are only printed.
 */
package com.caldatix.webloan.util;

import android.content.Context;

class SaveFileTask implements Runnable {
    private final Context context;
    private final String url;
    private final String fileName;

    SaveFileTask(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            HttpHelper httpHelper = new HttpHelper();
            httpHelper.downloadAndOpenPdf(context, url, "/loanapp/",
                    fileName);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                System.out.println(e1.getMessage());
            }
        } finally {
            // Runs after success or failure alike, so the loading dialog is dismissed in both
            // cases.
            DialogHelper.dismissLoading();
        }
    }
}
