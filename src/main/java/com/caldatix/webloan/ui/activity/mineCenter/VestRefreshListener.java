/*
 * Wires pull gestures on the invest list to MyVestActivity.getInvestList.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the invest list of {@link MyVestActivity}.
 */
class VestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyVestActivity activity;

    VestRefreshListener(final MyVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets pageIndex to 1 and passes true as the second argument. Pull-up keeps
        // the current pageIndex and passes false.
        activity.pageIndex = 1;
        activity.getInvestList(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.getInvestList(false, false);
    }
}
