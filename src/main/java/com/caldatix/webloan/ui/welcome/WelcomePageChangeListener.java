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
    public void onPageScrollStateChanged(int arg0) {
        CommonUtils.logMessage("ScrollStateChanged"+arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // arg0 is the leftmost visible page, so during a swipe currentPage holds the page being
        // left until the scroll settles. onPageSelected does not update it.
        activity.currentPage = arg0;
    }

    @Override
    public void onPageSelected(int arg0) {
        //不做处理
    }

    final WelcomeActivity activity;
}
