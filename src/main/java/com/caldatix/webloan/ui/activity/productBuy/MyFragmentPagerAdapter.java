/*
 * Serves the pager's pages from a fragment list and a title list given by the caller, with each
 * position indexing both. The count comes from fragments, so titles must be at least as long. Both
 * lists are kept by reference, so ActProductDetail and BasePagerFragment share the same fragment
 * instances.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldatix.webloan.view.ScrollAbleFragment;

import java.util.List;

/**
 * FragmentPagerAdapter
 * 
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<ScrollAbleFragment> fragments;
	private List<String> titles;

	public MyFragmentPagerAdapter(FragmentManager fm, List<ScrollAbleFragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
