/*
 * Waits one second after an article web view reports that it has finished loading, then hides the
 * shared progress dialog by posting a DelayedHideRunnable.
 */
package common.test;

import android.os.Handler;

import com.caldatix.webloan.view.ArticleWebView;

/**
 * OnLoadFinishListener in article page;
 */
class ArticleWebViewListener implements ArticleWebView.OnLoadFinishListener
{

	final ArticlePage host;
	ArticleWebViewListener(ArticlePage host) {
		super();
		this.host = host;
	}

	@Override
	public void onLoadFinish() {
		// The no-argument Handler binds to the calling thread's looper, so the hide runs on that
		// thread after 1000 ms.
		new Handler().postDelayed(new DelayedHideRunnable(this), 1000);
	}


}
