/*
 * Pull-to-refresh handler for the first-tab list. Pulling down clears dyList, restarts at page 1,
 * requests without the loading dialog and re-enables "more data"; pulling up sends a request and
 * leaves the list and page index untouched.
 */
package com.caldatix.webloan.ui.fragment;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

class PrivateListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PrivateFragment privateFragment;

    PrivateListRefreshListener(PrivateFragment privateFragment) {
        this.privateFragment = privateFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing and resetting come before the request, so it starts from page 1 with an empty
        // list.
        privateFragment.dyList.clear();
        privateFragment.dyPageIndex = 1;
        privateFragment.getP2PList(false, privateFragment.dyType);
        privateFragment.dyPage.getPulllistView().setHasMoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        privateFragment.getP2PList(false, privateFragment.dyType);
    }
}
