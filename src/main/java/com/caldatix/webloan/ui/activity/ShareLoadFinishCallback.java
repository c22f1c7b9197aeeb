/*
 * When the share page's ArticleWebView reports that its load has finished, schedules
 * ShareReloadTask one second later on the calling thread's looper.
 */
package com.caldatix.webloan.ui.activity;

import android.os.Handler;

import com.caldatix.webloan.view.ArticleWebView;

class ShareLoadFinishCallback implements ArticleWebView.OnLoadFinishListener {
    final WebViewShareClient client;

    ShareLoadFinishCallback(WebViewShareClient client) {
        this.client = client;
    }

    @Override
    public void onLoadFinish() {
        new Handler().postDelayed(new ShareReloadTask(this), 1000);
    }
}
