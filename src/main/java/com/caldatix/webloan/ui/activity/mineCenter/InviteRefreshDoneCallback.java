package com.caldatix.webloan.ui.activity.mineCenter;

import common.dispatch.Listener;

/**
 * Ends the refresh state of the invite list of {@link ActivityInviteFriend}.
 */
class InviteRefreshDoneCallback implements Listener {

    final ActivityInviteFriend activity;

    InviteRefreshDoneCallback(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        activity.inviteListView.getPulllistView().onPullDownRefreshComplete();
        activity.inviteListView.getPulllistView().onPullUpRefreshComplete();
    }
}
