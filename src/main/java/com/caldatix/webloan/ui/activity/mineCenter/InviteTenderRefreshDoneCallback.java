package com.caldatix.webloan.ui.activity.mineCenter;

import common.dispatch.Listener;

/**
 * Ends the refresh state of the friend list of {@link ActivityInviteFriend}.
 */
class InviteTenderRefreshDoneCallback implements Listener {

    final ActivityInviteFriend activity;

    InviteTenderRefreshDoneCallback(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        activity.friendListView.getPulllistView().onPullDownRefreshComplete();
        activity.friendListView.getPulllistView().onPullUpRefreshComplete();
    }
}
