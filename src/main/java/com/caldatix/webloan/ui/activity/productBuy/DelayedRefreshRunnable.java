/*
 * Posted by ArticlePageLoadListener one second after a page loads. It dismisses the progress
 * dialog and never reads its stored parent.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.CommonUtils;

class DelayedRefreshRunnable implements Runnable {
	final ArticlePageLoadListener parent;

	DelayedRefreshRunnable(ArticlePageLoadListener articlePageLoadListener) {
		parent = articlePageLoadListener;
	}

	@Override
	public void run() {
		CommonUtils.dismissProgressDialog();
	}
}
