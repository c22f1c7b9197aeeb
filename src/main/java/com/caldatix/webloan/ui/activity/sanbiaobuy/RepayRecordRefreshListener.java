package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

// 刷新和加载数据的回调
    class RepayRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        RepayRecordRefreshListener(sanbiaoRepayRecord record) {
            activity = record;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Records are cleared and the page is reset before the request. Scroll loading is
            // re-enabled in case an earlier state turned it off.
            activity.records.clear();
            activity.pageIndex = 1;
            activity.getP2PRepayRecord(activity.recordId, false);
            activity.refreshListView.setScrollLoadEnabled(true);
            activity.refreshListView.resetPullState();
        }

        @Override
        public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
            // Load more runs through the activity's LoadMoreTask, while refresh calls
            // getP2PRepayRecord directly.
            activity.new LoadMoreTask().execute(new Void[0]);
        }

        final sanbiaoRepayRecord activity;
    }
