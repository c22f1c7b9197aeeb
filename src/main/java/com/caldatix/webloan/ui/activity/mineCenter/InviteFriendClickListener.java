/*
 * Opens the shared activity link in WebViewActivity. It sets that class's static url and title
 * before starting it with a null bundle, so the page data travels only through those static
 * fields.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;

import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.util.CommonUtils;

import common.test.WebInterface;

/**
 * Opens the activity details page of {@link ActivityInviteFriend} in a web view.
 */
class InviteFriendClickListener implements View.OnClickListener {

    final ActivityInviteFriend activity;

    InviteFriendClickListener(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With an empty shareLink the click does nothing: no flag is set and no page opens.
        if (!CommonUtils.isEmpty(ActivityInviteFriend.shareLink)) {
            WebInterface.inviteFinished = true;
            WebViewActivity.url = ActivityInviteFriend.shareLink;
            WebViewActivity.title = "活动详情";
            CommonUtils.logMessage("WebViewActivity.URL==>>>>>>>>>>> " + WebViewActivity.url);
            // The static fields must be set before this call, because the bundle is null.
            activity.transActivity(WebViewActivity.class, null);
        }
    }
}
