/*
 * Connects the fund record list's pull gestures to MyDealRecordActivity.getTradeRecord, never with
 * a loading dialog.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

class DealRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final MyDealRecordActivity activity;

	DealRecordRefreshListener(MyDealRecordActivity dealRecordActivity) {

		activity = dealRecordActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down resets the shared pageIndex to 1. Pull-up keeps the value that onRecordsLoaded
		// last advanced.
		activity.pageIndex = 1;

		activity.getTradeRecord(false, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.getTradeRecord(false, false);
	}

}
