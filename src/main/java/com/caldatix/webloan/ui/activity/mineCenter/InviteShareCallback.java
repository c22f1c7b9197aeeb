/*
 * Stores the four share fields (title, content, target url and image url) on ActivityInviteFriend,
 * then starts a refresh of the invite list so the list load follows the share data.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import java.util.HashMap;

import common.net.ResultCallback;

/**
 * Stores the share data of {@link ActivityInviteFriend} and then refreshes the invite list.
 */
class InviteShareCallback implements ResultCallback {

    final ActivityInviteFriend activity;

    InviteShareCallback(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        // A key missing from the result leaves the matching field null.
        activity.shareTitle = (String) result.get("Title");
        activity.shareContent = (String) result.get("Content");
        activity.shareUrl = (String) result.get("GoToUrl");
        activity.shareImageUrl = (String) result.get("ImageUrl");
        activity.inviteListView.getPulllistView().startRefreshing(true, 100L);
    }
}
