package com.caldatix.webloan.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.caldatix.webloan.ui.activity.productBuy.ScrollableHelper;

/**
 * A page of a ScrollableLayout's pager. The layout's helper reads getScrollableView to tell
 * whether the page's content is at its top.
 */
public abstract class ScrollAbleFragment extends Fragment implements ScrollableHelper.ScrollableHost {

	public abstract View getScrollableView();
}
