/*
 * When the main web page's ArticleWebView reports that its load has finished, schedules
 * WebViewReloadTask one second later on the calling thread's looper.
 */
package com.caldatix.webloan.ui.activity;

import android.os.Handler;

import com.caldatix.webloan.view.ArticleWebView;

class WebViewLoadFinishCallback implements ArticleWebView.OnLoadFinishListener {
    final WebViewActivityClient client;

    WebViewLoadFinishCallback(WebViewActivityClient client) {
        this.client = client;
    }

    @Override
    public void onLoadFinish() {
        new Handler().postDelayed(new WebViewReloadTask(this), 1000);
    }
}
