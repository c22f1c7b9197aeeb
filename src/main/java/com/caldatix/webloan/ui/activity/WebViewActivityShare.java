/*
 * In-app browser with a share action. Like the plain web screen, it reads the static title and
 * url, clears web state and loads the page. It then asks service S0083 for share details using the
 * user's invitation code, and ShareInfoListener receives that response. The right title button
 * passes the share title, link, text and image fields to DialogHelper.shareContent. Pages titled
 * as activity details also log an ActivityClick event with activityClickValue.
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
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.view.ArticleWebView;

import common.info.AppConfig;
import common.net.RequestLauncher;
import common.test.WebInterface;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivityShare extends BaseActivity {
    public static String activityClickValue = "";
    public static String extraText;
    public static String title = "";
    public static String url = "";
    public static ArticleWebView webView;
    /**
     * Passed to shareContent by RightEvent. This class never assigns them, so they stay null until
     * another class sets them.
     */
    String shareContent;
    String shareImage;
    String shareLink;
    String shareTitle;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Drops session cookies, cache and history before every load.
     */
    public void clearWebCache() {
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
    }

    protected int LoadViewByLayoutID() {
        return R.layout.web_shower_share;
    }

    @SuppressLint({"JavascriptInterface"})
    protected void initView() {
        webView = (ArticleWebView) findViewById(R.id.web_main);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebInterface(this), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewShareClient(this));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    protected void initData() {
        this.titleManager.setTitle(title);
        this.titleManager.setRightTitle("分享");
        // The click is tracked only for the activity-details title, passing activityClickValue,
        // which callers set alongside title.
        if (title.equals("活动详情")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ActivityClick", activityClickValue);
            onEventCount(TrackEvent.ActivityClick, params);
        }
        if (!AppConfig.loggedIn) {
            DialogHelper.setCallback(new ShareUrlCallback(this));
        }
        loadPage();
        // Sent after the page load starts, so pressing share before its response arrives passes
        // whatever the share fields hold at that moment.
        loadReferee();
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
        return TitleStyle.backtitleother;
    }

    protected void RightEvent(View titleView) {
        DialogHelper.shareContent(this, this.shareTitle, this.shareLink, this.shareContent, this.shareImage);
    }

    public void loadReferee() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0083");
        params.put("Type", "1");
        params.put("refferee", AppConfig.invitationCode);
        RequestLauncher.send(this, params, new ShareInfoListener(this), false);
    }
}
