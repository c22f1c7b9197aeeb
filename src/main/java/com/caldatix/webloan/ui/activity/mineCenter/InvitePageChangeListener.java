/*
 * Keeps the two invite tabs in step with the ViewPager. On each page change it clears the tab
 * styles, marks the matching tab, shows one of the two layouts and loads that tab's list if it is
 * still empty.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Switches the tabs of {@link ActivityInviteFriend} when the page changes.
 */
class InvitePageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityInviteFriend activity;

    InvitePageChangeListener(final ActivityInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.resetTabs();
        // Position 0 is the invite tab. Any other position is treated as the friend tab.
        if (position == 0) {
            activity.setTabSelected(activity.inviteTab);
            activity.inviteRecordLayout.setVisibility(View.GONE);
            activity.inviteLayout.setVisibility(View.VISIBLE);
            // A refresh starts only while the list has no rows, so switching back to a filled tab
            // keeps its rows without a new request.
            if (activity.inviteList.size() == 0) activity.inviteListView.getPulllistView().startRefreshing(true, 100L);
        } else {
            activity.setTabSelected(activity.friendTab);
            activity.inviteRecordLayout.setVisibility(View.VISIBLE);
            activity.inviteLayout.setVisibility(View.GONE);
            // The same rule applies to tenderList, using the friend list view's refresh.
            if (activity.tenderList.size() == 0) activity.friendListView.getPulllistView().startRefreshing(true, 100L);
        }
    }
}
