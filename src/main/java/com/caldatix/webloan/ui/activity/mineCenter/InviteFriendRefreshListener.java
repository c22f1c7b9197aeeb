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
        activity.investPageIndex = 1;
        activity.getInvestList(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.getInvestList(false, false);
    }
}
