package common.test;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.view.ArticleWebView;

import common.info.AppConfig;

/**
 * Shows the HTML text in the static html (the asset index.html filled with the server's recharge / withdraw
 * form). The page reports back through the "android" JavaScript interface.
 */
public class WebActivity extends BaseActivity {
    /** HTML text, not an address. */
    public static String html = "";
    public static String title = "";
    ArticleWebView webView;

    protected int LoadViewByLayoutID() {
        return R.layout.activity_web_view;
    }

    @SuppressLint({"JavascriptInterface"})
    protected void initView() {
        webView = (ArticleWebView) findViewById(R.id.web_main);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebInterface(this), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ArticlePage());
    }

    protected void initData() {
        this.titleManager.setTitle(title);
        // Relative links in the server's form resolve against the backend address.
        webView.loadDataWithBaseURL(AppConfig.serverUrl, html, "text/html", "utf-8", null);
    }

    protected TitleStyle LoadTitleView() {
        return TitleStyle.backtitle;
    }

    protected void RightEvent(View titleView) {
    }
}
