/*
 * Wires pull gestures on the invite list to ActivityInviteFriend.getInviteList.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the invite list of {@link ActivityInviteFriend}.
 */
class InviteFriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ActivityInviteFriend activity;

    InviteFriendRefreshListener(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets invitePageIndex to 1 before loading and passes true as the second
        // argument. Pull-up loads with the current invitePageIndex and passes false.
        activity.invitePageIndex = 1;
        activity.getInviteList(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.getInviteList(false, false);
    }
}
