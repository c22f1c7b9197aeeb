package com.caldatix.webloan.view.refreshView;

import android.widget.AbsListView;

/**
 * Tells the list view each time its list stops or flings, to load more at the end.
 */
class ScrollLoadListener implements AbsListView.OnScrollListener {
	final PullToRefreshListView view;

	ScrollLoadListener(PullToRefreshListView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
			view.onScrollStopped();
		}
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
