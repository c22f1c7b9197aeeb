/*
 * Restyles the two tabs of MyVestActivity on each page change. It loads the first tab's invest
 * list only when that tab has no rows yet.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.support.v4.view.ViewPager;

/**
 * Switches the tabs of {@link MyVestActivity} when the page changes.
 */
class VestPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyVestActivity activity;

    VestPageChangeListener(final MyVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.resetTabStyles();
        // Position 0 is the first tab. Any other position styles the second tab and starts no
        // load.
        if (position == 0) {
            activity.styleSelectedTab(activity.firstTabText);
            if (activity.firstTabRecords.size() == 0) {
                // Passes true first, unlike the pull handlers, which pass false, and false second,
                // so this load does not take the pull-down path.
                activity.getInvestList(true, false);
            }
        } else {
            activity.styleSelectedTab(activity.secondTabText);
            activity.secondTabRecords.size();
        }
    }
}
