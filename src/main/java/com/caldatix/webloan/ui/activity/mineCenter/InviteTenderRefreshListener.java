/*
 * Wires pull gestures on the friend list to ActivityInviteFriend.loadFriendList.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the friend list of {@link ActivityInviteFriend}.
 */
class InviteTenderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ActivityInviteFriend activity;

    InviteTenderRefreshListener(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets friendPageIndex to 1 and passes true as the second argument. Pull-up
        // keeps the current friendPageIndex and passes false.
        activity.friendPageIndex = 1;
        activity.loadFriendList(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFriendList(false, false);
    }
}
