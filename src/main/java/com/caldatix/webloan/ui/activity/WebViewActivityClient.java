package com.caldatix.webloan.ui.activity;

import android.net.http.SslError;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import common.test.WebInterface;

/**
 * WebView client for WebViewActivity. It keeps every link in this WebView and records the current
 * url in the static extraText. Only pages on the host of the url the app opened get the "android"
 * interface.
 */
class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;
    final String home;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
        this.home = WebViewActivity.url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the url ourselves keeps navigation inside this WebView and
        // out of an external browser.
        WebViewActivity.extraText = url;
        WebInterface.bindFor(view, this.activity, url, this.home);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewActivity.extraText = url;
        // A new finish listener is set on every page finish, replacing the previous one.
        WebViewActivity.webView.setOnLoadFinishListener(new WebViewLoadFinishCallback(this));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Shown centred on any load error.
        Toast toast = Toast.makeText(this.activity.mContext, "加载失败，请稍后...", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load without asking the user.
        handler.cancel();
    }
}
