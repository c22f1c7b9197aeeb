/*
 * Keeps the scroll layout's scroll host on the fragment of the page that was just selected; scroll
 * and state events are ignored.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ProductDetailPageListener implements ViewPager.OnPageChangeListener {
    final ActProductDetail activity;

    ProductDetailPageListener(ActProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("onPageSelected", "page:" + position);
        // The position indexes activity.fragments directly, so the pager's pages and that list
        // must stay in the same order.
        activity.scrollLayout.getHelper().attachHost(activity.fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
