/*
 * When the help page's ArticleWebView reports that its load has finished, schedules HelpReloadTask
 * one second later on the calling thread's looper.
 */
package com.caldatix.webloan.ui.activity;

import android.os.Handler;

import com.caldatix.webloan.view.ArticleWebView;

class HelpLoadFinishCallback implements ArticleWebView.OnLoadFinishListener {
    final WebViewHelpClient client;

    HelpLoadFinishCallback(WebViewHelpClient client) {
        this.client = client;
    }

    @Override
    public void onLoadFinish() {
        new Handler().postDelayed(new HelpReloadTask(this), 1000);
    }
}
