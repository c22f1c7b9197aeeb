/*
 * Shows the user's fund records in a pull-to-refresh list, 20 per page. DealRecordRefreshListener
 * turns pull gestures into getTradeRecord calls, which send service S0020 with the current
 * pageIndex. DealRecordCallback receives the reply. onRecordsLoaded takes a page count and either
 * advances pageIndex or stops further loading. pageIndex is package-visible state shared with the
 * listener: pull-down resets it to 1, and in this class only onRecordsLoaded increments it.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.DealRecordAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.MyDealRecordEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资金记录
 * 
 */
public class MyDealRecordActivity extends BaseActivity {
	private TextView allTabText, rechargeWithdrawTabText;
	DealRecordAdapter<MyDealRecordEntity> dealRecordAdapter;
	/**
	 * Backing list handed to the adapter in initView. DealRecordLoadMoreTask checks its size to
	 * decide whether scroll loading continues.
	 */
	ArrayList<MyDealRecordEntity> dealRecords;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	TextView summaryText;
	int maxRecords = 220;
	int recordStatus = 0;
	/**
	 * Next page to request, starting at 1. It is sent as PageIndex on every getTradeRecord call.
	 */
	int pageIndex = 1;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_mydealrecord;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void initView() {
		allTabText = (TextView) findViewById(R.id.btn_dyB);
		rechargeWithdrawTabText = (TextView) findViewById(R.id.btn_creditB);

		dealRecords = new ArrayList<MyDealRecordEntity>();
		dealRecordAdapter = new DealRecordAdapter<MyDealRecordEntity>(
				R.layout.activity_mydealrecord_item, this, dealRecords);

		refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// Scroll loading starts enabled. onRecordsLoaded disables it when the reported page count
		// is 0 or 1.
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		listView.setFooterDividersEnabled(false);
		listView.setAdapter(dealRecordAdapter);
		refreshListView
				.setOnRefreshListener(new DealRecordRefreshListener(this));
	}

	@Override
	protected void initData() {
		titleManager.setTitle("资金记录");
		refreshListView.startRefreshing(true, 50L);
	}

	@Override
	protected void RightEvent(View v) {

	}

	/**
	 * displayLoadUI controls only the loading dialog here and is passed on to DealRecordCallback
	 * together with loadAsNewData. PageSize is fixed at 20, and BillType "0" goes with every
	 * request.
	 */
	public void getTradeRecord(boolean displayLoadUI, boolean loadAsNewData) {
		if (displayLoadUI) {
			DialogHelper.showLoading(MyDealRecordActivity.this);
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0020");
		map.put("BillType", "0");
		map.put("PageIndex", pageIndex);
		map.put("PageSize", 20);
		RequestLauncher.send(MyDealRecordActivity.this, map, new DealRecordCallback(
				MyDealRecordActivity.this, loadAsNewData, displayLoadUI), true);
	}

	/**
	 * A pageCount of 0 or 1 turns scroll loading off. Otherwise, pageCount equal to pageIndex
	 * means no more data, and any other pageCount moves pageIndex on by one. With pageCount = 3,
	 * calls at pageIndex 1 and 2 advance it, and the call at 3 ends loading.
	 */
	public void onRecordsLoaded(int pageCount, boolean loadAsNewData) {
		// With loadAsNewData false, both pull indicators are closed before the page count is
		// checked.
		if (!loadAsNewData) {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
		if (pageCount != 1 && pageCount != 0) {
			if (pageCount == pageIndex) {
				refreshListView.setHasMoreData(false);
			} else {
				if (pageCount != 0) {
					listView.setFooterDividersEnabled(true);
				}
				pageIndex++;
			}
		} else {
			refreshListView.setScrollLoadEnabled(false);
		}
	}

	/**
	 * Waits one second in the background. Then, on the main thread, it closes the pull-down
	 * indicator and records the refresh time.
	 */
	private class DealRecordRefreshTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {
			return pauseForRefresh(params);
		}

		protected String pauseForRefresh(Void... params) {
			try {
				// An interrupt ends the wait early and is otherwise ignored.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			finishRefresh(result);
		}

		protected void finishRefresh(String result) {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.updateLastRefreshTime();
			super.onPostExecute(result);
		}
	}

	/**
	 * Waits one second like the refresh task, then closes the pull-up indicator. Once the list
	 * holds more than 9 records (10 or more), it turns scroll loading off.
	 */
	private class DealRecordLoadMoreTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {
			return pauseForLoadMore(params);
		}

		protected String pauseForLoadMore(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			finishLoadMore(result);
		}

		protected void finishLoadMore(String result) {
			refreshListView.onPullUpRefreshComplete();
			if (dealRecords.size() > 9)
				refreshListView.setScrollLoadEnabled(false);
			super.onPostExecute(result);
		}
	}
}
