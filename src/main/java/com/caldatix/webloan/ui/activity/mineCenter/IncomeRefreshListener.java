/*
 * Wires the pull gestures of the income list to MyIncomeActivity.getMyIncome.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the income list of {@link MyIncomeActivity}.
 */
class IncomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyIncomeActivity activity;

    IncomeRefreshListener(final MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 and passes true as the second argument. Pull-up keeps the
        // current pageIndex and passes false.
        activity.pageIndex = 1;
        activity.getMyIncome(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.getMyIncome(false, false);
    }
}
