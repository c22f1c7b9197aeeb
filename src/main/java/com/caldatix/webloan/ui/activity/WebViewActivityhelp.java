/*
 * Web screen for help content; ActMore sets the static url to a bundled asset page and the title
 * before opening it. It enables JavaScript with an "android" bridge and a WebViewHelpClient,
 * clears cookies, cache and history, then loads the url. Unlike the other web screens, it sets no
 * viewport or layout options and no login callback.
 */
package com.caldatix.webloan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.view.ArticleWebView;

import common.test.WebInterface;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivityhelp extends BaseActivity {
    public static String activityClickValue = "";
    public static String extraText;
    public static String title = "";
    public static String url = "";
    public static ArticleWebView webView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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
        // Kept in a static field, so the reference always points to the most recently created
        // instance's view.
        webView = (ArticleWebView) findViewById(R.id.web_main);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebInterface(this), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewHelpClient(this));
    }

    protected void initData() {
        this.titleManager.setTitle(title);
        // The activity-details click event is logged only when a caller opens this screen with
        // that exact title.
        if (title.equals("活动详情")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ActivityClick", activityClickValue);
            onEventCount(TrackEvent.ActivityClick, params);
        }
        loadPage();
    }

    public void loadPage() {
        clearWebCache();
        webView.loadUrl(url);
    }

    protected TitleStyle LoadTitleView() {
        return TitleStyle.backtitle;
    }

    protected void RightEvent(View titleView) {
    }
}
