/*
 * Runnable posted by ArticleWebViewListener whose only action is dismissing the shared progress
 * dialog.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;

/**
 * Runnable in article page;
 */
class DelayedHideRunnable implements Runnable
{

	final ArticleWebViewListener host;
	DelayedHideRunnable(ArticleWebViewListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		CommonUtils.dismissProgressDialog();

	}


}
