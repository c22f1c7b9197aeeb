/*
 * Pull-to-refresh handler for the credit-tab list, matching the first tab's handler. Pull down
 * empties creditList, resets creditPageIndex to 1, requests without the loading dialog and marks
 * more data available. Pull up only sends a request, leaving the list and index as they are.
 */
package com.caldatix.webloan.ui.fragment;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

class SecondListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PrivateFragment privateFragment;

    SecondListRefreshListener(PrivateFragment privateFragment) {
        this.privateFragment = privateFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        privateFragment.creditList.clear();
        privateFragment.creditPageIndex = 1;
        privateFragment.getP2PList(false, privateFragment.creditType);
        // Runs after the request is issued and turns pull-up loading back on for the freshly
        // restarted list.
        privateFragment.creditPage.getPulllistView().setHasMoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        privateFragment.getP2PList(false, privateFragment.creditType);
    }
}
