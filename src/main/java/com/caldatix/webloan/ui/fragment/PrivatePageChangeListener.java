/*
 * Keeps PrivateFragment's two tabs in step with the ViewPager. On each page change it resets the
 * tab styles, highlights the button for the new page, and loads that page's list with the loading
 * dialog only while the list is still empty.
 */
package com.caldatix.webloan.ui.fragment;

import android.support.v4.view.ViewPager;

class PrivatePageChangeListener implements ViewPager.OnPageChangeListener {
    final PrivateFragment privateFragment;

    PrivatePageChangeListener(PrivateFragment privateFragment) {
        this.privateFragment = privateFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        privateFragment.resetTabStyles();
        // Position 0 is the dy tab; every other position is treated as the credit tab.
        if (position == 0) {
            privateFragment.setTabSelected(privateFragment.btnDy);
            // An empty list is the only trigger, so returning to a tab that already holds rows
            // shows them without a new request; selecting page 1 twice loads creditType once if
            // the first load added rows.
            if(privateFragment.dyList.size()==0){
                privateFragment.getP2PList(true, privateFragment.dyType);
            }
        } else {
            privateFragment.setTabSelected(privateFragment.btnCredit);
            if(privateFragment.creditList.size()==0){
                privateFragment.getP2PList(true, privateFragment.creditType);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
