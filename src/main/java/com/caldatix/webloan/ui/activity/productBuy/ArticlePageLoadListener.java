/*
 * When the article web view reports that its load has finished, this posts a
 * DelayedRefreshRunnable on a new Handler, which dismisses the progress dialog one second later.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Handler;

import com.caldatix.webloan.view.ArticleWebView;

/**
 * 页面加载成功
 */
class ArticlePageLoadListener implements ArticleWebView.OnLoadFinishListener {
	final RepayPlanWebViewClient parent;

	ArticlePageLoadListener(RepayPlanWebViewClient repayPlanWebViewClient) {
		parent = repayPlanWebViewClient;
	}

	@Override
	public void onLoadFinish() {
		new Handler().postDelayed(new DelayedRefreshRunnable(this), 1000);
	}

}
