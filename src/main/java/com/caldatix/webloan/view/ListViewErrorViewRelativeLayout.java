/*
 * Hosts a pull-to-refresh list that fills this layout and hands its inner ListView to callers.
 * Construction inflates a no-data view and builds the list, but only the list is added as a child.
 * A click callback for the error view can be registered and is kept in a field.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

public class ListViewErrorViewRelativeLayout extends RelativeLayout  {
	OnErrorViewListener listener;
	private Context context;
	TextView textView;
	private View noDataView;
	private PullToRefreshListView pullListView;
	private ListView listView;

	public View getNoDataView() {
		return noDataView;
	}

	public ListView getXlistView() {
		return listView;
	}
	public PullToRefreshListView getPulllistView() {
		return pullListView;
	}
	public ListViewErrorViewRelativeLayout(Context context) {
		super(context);
		// The context is stored before initViews runs, because inflating and building the list
		// read this field.
		this.context = context;
		initViews();
	}

	public ListViewErrorViewRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public ListViewErrorViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		
		// Inflated without a parent, so only the layout params set on the next line size it if it
		// is later added.
		noDataView = LayoutInflater.from(context).inflate(R.layout.no_data_item, null);
		noDataView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		pullListView = new PullToRefreshListView(context);
		pullListView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		// Header and footer dividers are off and the divider height is zero, so rows sit flush
		// with no separators.
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setDividerHeight(0);
		addView(pullListView);
	}

	public interface OnErrorViewListener {
		public void onErrorViewClick(View emptyView);
	}

	public void setOnErrorListViewListener(OnErrorViewListener listener) {
		this.listener = listener;
	}
}
