/*
 * Fragment that shows an introduction web page inside a scroll view and hands that scroll view to
 * the ScrollableLayout host through getScrollableView. onCreateView configures the WebView before
 * loading the page.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ScrollView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.view.ArticleWebView;
import com.caldatix.webloan.view.ScrollAbleFragment;

import common.test.WebInterface;

public class repayPlanListFragment extends ScrollAbleFragment implements ScrollableHelper.ScrollableHost{

    ScrollView scrollView;
    ArticleWebView webView;

    public static repayPlanListFragment newInstance() {
        return new repayPlanListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chujieyuanli, container, false);
        scrollView = (ScrollView) rootView.findViewById(R.id.linall);
        webView = (ArticleWebView) rootView.findViewById(R.id.web_main);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded here can call methods of WebInterface under the JavaScript name "android".
        webView.addJavascriptInterface(new WebInterface(getActivity()), "android");
        webView.setWebChromeClient(new WebChromeClient());
        // RepayPlanWebViewClient gets this fragment, so page events can reach the fragment's
        // views.
        webView.setWebViewClient(new RepayPlanWebViewClient(this));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Session cookies are removed and the cache and history are cleared before the load, so
        // the page is fetched fresh each time the view is created.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl("https://www.example/m/intro/");
        return rootView;
    }

    @Override
    public View getScrollableView() {
        // The ScrollView is returned, not the WebView, so the host tracks scrolling of the outer
        // container.
        return scrollView;
    }

    @Override
    public void onAttach() {

    }
}
