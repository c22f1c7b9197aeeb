/*
 * Adds end-of-list loading to a pull-to-refresh ListView. The ListView built in
 * createRefreshableView reports scroll stops through ScrollLoadListener to onScrollStopped. That
 * method starts a load only when scroll loading is on, more data is expected, no load is running
 * and the last row is fully shown, and the caller ends the load with onPullUpRefreshComplete.
 * loadingMore and hasMoreData are the shared state, and both ending paths reset the footer through
 * showFooterIdle.
 */
package com.caldatix.webloan.view.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldatix.webloan.R;

/**
 * Pull-to-refresh ListView. With scroll loading on, a footer row sits under the list; when the list
 * stops (or flings) at its last row and there is more data, the footer shows "正在加载..." and the
 * listener's onPullUpToRefresh runs, until onPullUpRefreshComplete. setHasMoreData(false) turns the
 * footer into "没有更多数据了" and stops loading; setHasMoreData(true) arms it again.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	/**
	 * Built once in the constructor and attached to the list only while scroll loading is on.
	 */
	private final LinearLayout footerView;
	private final ProgressBar footerProgress;
	private final TextView footerHint;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	/**
	 * True from the start of a load until onPullUpRefreshComplete, which stops later scroll stops
	 * from calling onPullUpToRefresh a second time.
	 */
	private boolean loadingMore;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The spacing is a quarter of the pull-down header height; for example, 80 px gives 20 px
		// above and below the footer and between the spinner and the hint.
		int padding = getResources().getDimensionPixelSize(R.dimen.pull_down_height) / 4;
		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, padding, 0, padding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(GONE);
		footerView.addView(footerProgress);
		footerHint = new TextView(context);
		footerHint.setPadding(padding, 0, 0, 0);
		footerHint.setText(R.string.pull_to_refresh_header_hint_normal2);
		footerView.addView(footerHint);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		// Without this listener, onScrollStopped is never reached and the footer never loads.
		listView.setOnScrollListener(new ScrollLoadListener(this));
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		// With no rows to show, a pull may always start.
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	/**
	 * ListView.getCount includes footer rows, so while the footer is attached, the footer row
	 * itself must be on screen, with its bottom inside the bottom padding.
	 */
	boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		int childCount = listView.getChildCount();
		return childCount > 0
				&& listView.getLastVisiblePosition() >= listView.getCount() - 1
				&& listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	/**
	 * 滑到底部时自动加载更多
	 */
	public void setScrollLoadEnabled(boolean enabled) {
		if (enabled == scrollLoadEnabled) {
			return;
		}
		scrollLoadEnabled = enabled;
		if (enabled) {
			// isSelectable false keeps the footer from being selected like a data row.
			getRefreshableView().addFooterView(footerView, null, false);
		} else {
			getRefreshableView().removeFooterView(footerView);
		}
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		showFooterIdle();
	}

	void onScrollStopped() {
		if (scrollLoadEnabled && hasMoreData && !loadingMore && isReadyForPullUp()) {
			loadingMore = true;
			footerHint.setText(R.string.pull_to_refresh_header_hint_loading);
			footerProgress.setVisibility(VISIBLE);
			// loadingMore stays true even without a listener, so the footer shows the loading
			// state until onPullUpRefreshComplete.
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	/**
	 * 上拉加载结束
	 */
	public void onPullUpRefreshComplete() {
		loadingMore = false;
		showFooterIdle();
	}

	private void showFooterIdle() {
		footerProgress.setVisibility(GONE);
		footerHint.setText(hasMoreData ? R.string.pull_to_refresh_header_hint_normal2
				: R.string.pull_to_refresh_no_more_data);
	}
}
