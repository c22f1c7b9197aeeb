package com.caldatix.webloan.ui.welcome;

import android.support.v4.view.ViewPager;

import com.caldatix.webloan.util.CommonUtils;

/**
 * 对ViewPager进行监听
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        CommonUtils.logMessage("ScrollStateChanged"+state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so during a swipe currentPage holds the page being
        // left until the scroll settles. onPageSelected does not update it.
        activity.currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        //不做处理
    }

    final WelcomeActivity activity;
}
