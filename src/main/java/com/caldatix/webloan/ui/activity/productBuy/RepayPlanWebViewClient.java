package com.caldatix.webloan.ui.activity.productBuy;

import android.net.http.SslError;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.caldatix.webloan.ui.activity.WebViewActivity;

import common.test.WebInterface;

/**
 * Keeps navigation inside the same WebView, records the current URL in WebViewActivity.extraText
 * and shows a toast on load errors. Only pages on the intro page's host (www.example, the page
 * repayPlanListFragment opens) get the "android" interface.
 */
class RepayPlanWebViewClient extends WebViewClient {

	final repayPlanListFragment fragment;

	RepayPlanWebViewClient(repayPlanListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl keeps links in this WebView instead of handing them to a
		// browser.
		WebViewActivity.extraText = url;
		WebInterface.bindFor(view, fragment.getActivity(), url, "https://www.example/m/intro/");
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		WebViewActivity.extraText = url;
		// A new finish listener is set after every page finish.
		fragment.webView.setOnLoadFinishListener(new ArticlePageLoadListener(this));
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast toast = Toast.makeText(fragment.getActivity(), "加载失败，请稍后...",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		toast.show();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书校验失败时不继续加载
		handler.cancel();
	}
}
