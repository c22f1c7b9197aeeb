/*
 * Connects a pager, tab strip and scrollable layout to the fragment list and titles held by
 * ActProductDetail.instance. That activity's initView must therefore have run first.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.caldatix.webloan.view.PagerSlidingTabStrip;
import com.caldatix.webloan.view.ScrollableLayout;

public abstract class BasePagerFragment extends Fragment {

	public void setupTabs(ViewPager viewPager, PagerSlidingTabStrip tabStrip, ScrollableLayout scrollLayout) {
		viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), ActProductDetail.instance.fragments, ActProductDetail.instance.titles));
		scrollLayout.getHelper().attachHost(ActProductDetail.instance.fragments.get(0));
		tabStrip.setViewPager(viewPager);
		// The listener gets this fragment and the layout.
		tabStrip.setOnPageChangeListener(new ProductPagerChangeListener(this,scrollLayout));
		viewPager.setCurrentItem(0);
	}

}
