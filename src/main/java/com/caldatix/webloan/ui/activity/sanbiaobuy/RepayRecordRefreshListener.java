/*
 * Pull-down restarts the repayment list from page 1 with an emptied records list and pull loading
 * switched back on. Pull-up asks for more with the same arguments, leaving the list and page index
 * as they are.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

// 刷新和加载数据的回调
    class RepayRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        RepayRecordRefreshListener(sanbiaoRepayRecord activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Cleared before the request because the load callback only appends.
            activity.records.clear();
            activity.pageIndex = 1;
            activity.getP2PRepayRecord(activity.recordId, false);
            activity.refreshListView.setScrollLoadEnabled(true);
            activity.refreshListView.setHasMoreData(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.getP2PRepayRecord(activity.recordId, false);
        }

        final sanbiaoRepayRecord activity;
    }
