/*
 * Shows the user's income records in a pull-to-refresh list that loads 20 per page.
 * IncomeRefreshListener is attached to the list, getMyIncome sends service S0034 with the current
 * pageIndex, and IncomeRecordCallback receives the reply. onRecordsLoaded applies the same paging
 * rule as MyDealRecordActivity. The request differs in sending no bill type, and the first refresh
 * is started with 100L rather than 50L.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.IncomeRecordAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.MyIncomeRecordEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收益
 * 
 */
public class MyIncomeActivity extends BaseActivity {

	IncomeRecordAdapter<MyIncomeRecordEntity> incomeAdapter;
	ArrayList<MyIncomeRecordEntity> incomeRecords;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	TextView summaryText;
	int maxRecords = 220;
	int recordStatus = 0;
	/**
	 * Next page to request, starting at 1. In this class only onRecordsLoaded advances it.
	 */
	int pageIndex = 1;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_myincomerecord;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void initView() {

		incomeRecords = new ArrayList<MyIncomeRecordEntity>();
		incomeAdapter = new IncomeRecordAdapter<MyIncomeRecordEntity>(
				R.layout.activity_myincomerecord_item, this, incomeRecords);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// Scroll loading is on at first and is turned off by onRecordsLoaded for a page count of 0
		// or 1.
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		listView.setFooterDividersEnabled(false);
		listView.setAdapter(incomeAdapter);

		refreshListView
				.setOnRefreshListener(new IncomeRefreshListener(this));

	}

	@Override
	protected void initData() {
		titleManager.setTitle("我的收益");
		refreshListView.startRefreshing(true, 100L);

	}

	/**
	 * The loading dialog appears only when displayLoadUI is true. Both flags are also passed to
	 * IncomeRecordCallback. With pageIndex 2, the request asks for records 21 to 40 at PageSize
	 * 20.
	 */
	public void getMyIncome(boolean displayLoadUI, boolean loadAsNewData) {
		if (displayLoadUI) {
			DialogHelper.showLoading(MyIncomeActivity.this);
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0034");
		map.put("PageIndex", pageIndex);
		map.put("PageSize", 20);
		RequestLauncher.send(MyIncomeActivity.this, map,
				new IncomeRecordCallback(MyIncomeActivity.this, loadAsNewData,
						displayLoadUI), true);
	}

	/**
	 * Paging rule as in the deal record screen. A pageCount of 0 or 1 stops scroll loading,
	 * pageCount equal to pageIndex reports no more data, and any other value advances pageIndex
	 * by one.
	 */
	public void onRecordsLoaded(int pageCount, boolean loadAsNewData) {
		// With loadAsNewData false, both pull indicators are closed first. Example: with pageCount
		// 2, the call at pageIndex 1 enables footer dividers and moves to 2, and the call at 2
		// reports no more data.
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

	@Override
	protected void RightEvent(View v) {

	}
}
