package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.util.DialogHelper;

import common.dispatch.Listener;

/**
 * On a request error, ends both pull states so the indicator stops, and ends the banner's hold on
 * the loading dialog.
 */
class RefreshFailureCallback implements Listener {
	
	final FinancingFragment financingFragment;
	
	RefreshFailureCallback(FinancingFragment financingFragment) {
		this.financingFragment = financingFragment;
	}


	@Override
	public void onEvent() {
		financingFragment.refreshListView.onPullDownRefreshComplete();
		financingFragment.refreshListView.onPullUpRefreshComplete();
		FinancingFragment.bannerRequested=false;
		DialogHelper.dismissLoading();
	}

}
