/*
 * Pull-down restarts the investment list from page 1 with an emptied records list and pull loading
 * re-enabled. Pull-up requests more with the same arguments, leaving the list and page index
 * untouched.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

// 刷新和加载数据的回调
    class VestRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        VestRecordRefreshListener(sanbiaoVestRecord activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Emptied before the request since the load callback only appends rows.
            activity.records.clear();
            activity.pageIndex = 1;
            activity.pullListView.setScrollLoadEnabled(true);
            activity.getP2PInvestRecord(activity.investId, false);
            activity.pullListView.setHasMoreData(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.getP2PInvestRecord(activity.investId, false);
        }

        final sanbiaoVestRecord activity;
    }
