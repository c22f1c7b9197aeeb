package com.caldatix.webloan.view.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldatix.webloan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A refreshable view (made by the subclass) under a header that a downward drag pulls open while
 * the view is at its top. Released past the header height, it refreshes: the header stays open
 * with "正在加载..." and the listener's onPullDownToRefresh runs, until onPullDownRefreshComplete
 * closes it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 下拉刷新和上拉加载的回调
	 */
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected OnRefreshListener<T> refreshListener;
	private final T refreshableView;
	private final LinearLayout headerView;
	private final ProgressBar headerProgress;
	private final TextView headerHint;
	private final TextView headerTime;
	private final int headerHeight;
	private final int touchSlop;
	private float lastY;
	private boolean pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = getResources().getDimensionPixelSize(R.dimen.pull_down_height);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		headerView.addView(headerProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding(headerHeight / 4, 0, 0, 0);
		headerHint = new TextView(context);
		headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
		texts.addView(headerHint);
		headerTime = new TextView(context);
		headerTime.setVisibility(GONE);
		texts.addView(headerTime);
		headerView.addView(texts);
		addView(headerView, LayoutParams.MATCH_PARENT, 0);

		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context);

	/**
	 * @return whether the refreshable view shows its top, so that a downward drag opens the header
	 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	/**
	 * Opens the header and refreshes after delayMillis, as a pull would.
	 *
	 * @param smoothScroll not used: the header opens at once
	 */
	public void startRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new StartRefreshRunnable(this), delayMillis);
	}

	void beginRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		setHeaderHeight(headerHeight);
		headerHint.setText(R.string.pull_to_refresh_header_hint_loading);
		headerProgress.setVisibility(VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	/**
	 * 下拉刷新结束：收起头部
	 */
	public void onPullDownRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
		headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
		headerProgress.setVisibility(GONE);
	}

	/**
	 * Writes the current time into the header as the last update time.
	 */
	public void updateLastRefreshTime() {
		String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
		headerTime.setText(getResources().getString(R.string.pull_to_refresh_header_last_time) + time);
		headerTime.setVisibility(VISIBLE);
	}

	private void setHeaderHeight(int height) {
		headerView.getLayoutParams().height = Math.max(0, height);
		headerView.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && ev.getY() - lastY > touchSlop && isReadyForPullDown()) {
				pulling = true;
				lastY = ev.getY();
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel, so the header opens slower than the drag.
			setHeaderHeight(headerView.getLayoutParams().height + (int) ((ev.getY() - lastY) / 2));
			lastY = ev.getY();
			headerHint.setText(headerView.getLayoutParams().height >= headerHeight
					? R.string.pull_to_refresh_header_hint_ready
					: R.string.pull_to_refresh_header_hint_normal);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (headerView.getLayoutParams().height >= headerHeight) {
				beginRefresh();
			} else {
				setHeaderHeight(0);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
