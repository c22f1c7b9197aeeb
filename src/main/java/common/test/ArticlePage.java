package common.test;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldatix.webloan.view.ArticleWebView;

/**
 * WebViewClient of WebActivity; links stay in the page's own WebView.
 */
class ArticlePage extends WebViewClient
{

	@Override
	public void onPageFinished(WebView view, String url) {
		((ArticleWebView) view).setOnLoadFinishListener(new ArticleWebViewListener(this));
	}


}
