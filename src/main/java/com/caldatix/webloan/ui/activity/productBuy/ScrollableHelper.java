/*
 * Finds out whether a host's scrollable view is scrolled to its top, and flings it, for
 * AdapterView, ScrollView, RecyclerView and WebView. The view is fetched from the host on every
 * call, so the host may change it between calls. Until attachHost runs there is no host: the top
 * check then answers true and fling2 does nothing.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * 可滚动页面的帮助类<br/>
 * 通过attachHost将宿主类绑定到帮助类上
 *
 */
public class ScrollableHelper {

	private ScrollableHost host;

	/**
	 * 宿主类集成的接口
	 * 
	 */
	public static interface ScrollableHost {
		public View getScrollableView();

		public void onAttach();
	}

	/**
	 * 将宿主类绑定到该类上
	 */
	public void attachHost(ScrollableHost host) {
		this.host = host;
		// onAttach runs only after the field is set, so the host may already call back into this
		// helper; a null host fails here.
		this.host.onAttach();
	}

	/**
	 * 获取可滚动的view<br/>
	 * AdapterView(主要是ListView或GridView)|ScrollView|RecyclerView|WebView
	 * 
	 * @return 可滚动的view
	 */
	private View getScrollableView() {
		return host == null ? null : host.getScrollableView();
	}

	/**
	 * 判断可滚动的view是否滚动到顶部
	 * 
	 * @return 可滚动的view是否滚动到顶部
	 */
	public boolean isScrollableAtTop() {
		View scrollableView = getScrollableView();
		if (scrollableView == null)
			return true;

		boolean isAtTop;
		if (scrollableView instanceof AdapterView<?>) {
			isAtTop = isAdapterViewAtTop((AdapterView<?>) scrollableView);
		} else if (scrollableView instanceof ScrollView) {
			isAtTop = isScrollViewAtTop((ScrollView) scrollableView);
		} else if (scrollableView instanceof RecyclerView) {
			isAtTop = isRecyclerAtTop((RecyclerView) scrollableView);
		} else if (scrollableView instanceof WebView) {
			isAtTop = isWebViewAtTop((WebView) scrollableView);
		} else {
			// Any other view type throws, so host.getScrollableView() must return one of the four handled
			// types.
			throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
		}

		return isAtTop;
	}

	/**
	 * Only LinearLayoutManager and its subclasses are checked; any other or absent layout manager
	 * reports false. With no child laid out, the list counts as at top.
	 */
	private static boolean isRecyclerAtTop(RecyclerView recyclerView) {
		if (recyclerView != null) {
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				View child = recyclerView.getChildAt(0);
				// Example: first visible position 0 with its top at 0 gives true; position 0 with
				// its top at -12, partly scrolled off, gives false.
				return (child == null) || (firstVisiblePosition == 0 && child.getTop() == 0);
			}
		}

		return false;
	}

	private static boolean isAdapterViewAtTop(AdapterView<?> adapterView) {
		if (adapterView != null) {
			int firstVisiblePosition = adapterView.getFirstVisiblePosition();
			View child = adapterView.getChildAt(0);
			return (child == null) || (firstVisiblePosition == 0 && child.getTop() == 0);
		}

		return false;
	}

	private static boolean isScrollViewAtTop(ScrollView scrollView) {
		// A negative scrollY, as during overscroll, also counts as top.
		return scrollView != null && scrollView.getScrollY() <= 0;
	}

	private static boolean isWebViewAtTop(WebView webView) {
		return webView != null && webView.getScrollY() <= 0;
	}

	/**
	 * velocityY is used by every branch but a list's below 5.0; distance and duration are used
	 * only by that one. A missing or unknown view is ignored.
	 */
	@SuppressLint("NewApi")
	public void fling2(int velocityY, int distance, int duration) {
		View scrollableView = getScrollableView();
		// AbsListView is narrower than the AdapterView accepted by the top check, so an
		// AdapterView that is not an AbsListView gets no fling.
		if (scrollableView instanceof AbsListView) {
			AbsListView listView = (AbsListView) scrollableView;

			// 5.0以下用平滑滚动代替惯性滑动
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				listView.smoothScrollBy(distance, duration);
			} else {
				// AbsListView.fling exists from API 21 on, which is why the version check and the
				// NewApi suppression are needed.
				listView.fling(velocityY);
			}
		} else if (scrollableView instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) scrollableView;
			scrollView.fling(velocityY);
		} else if (scrollableView instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) scrollableView;
			// Horizontal velocity is 0; only vertical movement is applied.
			recyclerView.fling(0, velocityY);
		} else if (scrollableView instanceof WebView) {
			WebView webView = (WebView) scrollableView;
			webView.flingScroll(0, velocityY);
		}

	}
}
