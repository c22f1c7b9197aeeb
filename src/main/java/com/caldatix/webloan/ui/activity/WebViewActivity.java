/*
 * Generic in-app browser: callers set the static title and url before launching, and initData
 * shows the title and loads the url. The WebView is held in a static field and set up with
 * JavaScript, a bridge named "android", a wide viewport and single-column layout. When no user is
 * logged in, a WebViewUrlCallback is registered with DialogHelper and cleared again in onDestroy.
 */
package com.caldatix.webloan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.ArticleWebView;

import common.info.AppConfig;
import common.test.WebInterface;

public class WebViewActivity extends BaseActivity {
    public static String activityClickValue = "";
    public static String extraText;
    public static String title = "";
    public static String url = "";
    public static ArticleWebView webView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each load first drops session cookies, the cache and the back history, so a page starts
     * without state left by the previous one.
     */
    public void clearWebCache() {
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
    }

    protected int LoadViewByLayoutID() {
        return R.layout.web_shower;
    }

    @SuppressLint({"JavascriptInterface"})
    protected void initView() {
        // Assigned to the static field, so each new instance replaces the previous reference.
        webView = (ArticleWebView) findViewById(R.id.web_main);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebInterface(this), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewActivityClient(this));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    protected void initData() {
        this.titleManager.setTitle(title);
        // Registered only while logged out; onDestroy resets the callback to null either way.
        if (!AppConfig.loggedIn) {
            DialogHelper.setCallback(new WebViewUrlCallback(this));
        }
        loadPage();
    }

    public void loadPage() {
        clearWebCache();
        webView.loadUrl(url);
    }

    protected void onDestroy() {
        super.onDestroy();
        DialogHelper.setCallback(null);
    }

    protected TitleStyle LoadTitleView() {
        return TitleStyle.backtitle;
    }

    protected void RightEvent(View titleView) {
    }
}
