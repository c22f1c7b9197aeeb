/*
 * Runnable that calls the view's beginRefresh when the handler it was posted to runs it.
 */
package com.caldatix.webloan.view.refreshView;

/**
 * Posted by startRefreshing.
 */
class StartRefreshRunnable implements Runnable {
	final PullToRefreshBase<?> view;

	StartRefreshRunnable(PullToRefreshBase<?> view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.beginRefresh();
	}
}
