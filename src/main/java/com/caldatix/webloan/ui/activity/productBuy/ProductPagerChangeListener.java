/*
 * Keeps the given scroll layout's scroll host on the fragment of the selected pager page. The
 * fragment list is looked up through ActProductDetail.instance, not through a held activity.
 * Scroll and state events are ignored.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.view.ScrollableLayout;

class ProductPagerChangeListener implements ViewPager.OnPageChangeListener {
    final BasePagerFragment fragment;
    private final ScrollableLayout layout;

    ProductPagerChangeListener(BasePagerFragment fragment, ScrollableLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("onPageSelected", "page:" + position);
        CommonUtils.logMessage("pagepagepagepagepagepagepagepagepagepagepage:" + position);
        // Needs ActProductDetail.instance to be set, and its fragments list in the same order as
        // the pager's pages.
        layout.getHelper().attachHost(ActProductDetail.instance.fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
