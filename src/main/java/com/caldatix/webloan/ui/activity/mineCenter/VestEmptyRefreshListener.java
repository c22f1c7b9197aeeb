/*
 * Both pull handlers of this listener for MyVestActivity are empty, so pulling a list that uses it
 * sends no request and changes no page index.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

/**
 * Pull-to-refresh handler of {@link MyVestActivity} that does nothing.
 */
class VestEmptyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyVestActivity activity;

    VestEmptyRefreshListener(final MyVestActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down does nothing here.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Pull-up does nothing here either.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
