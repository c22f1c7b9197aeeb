package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.util.DialogHelper;

import common.dispatch.Listener;

/**
 * On a request error, ends both pull states so the indicator stops, and ends the banner's hold on
 * the loading dialog.
 */
class RefreshFailureCallback implements Listener {
	
	final FinancingFragment outer;
	
	RefreshFailureCallback(FinancingFragment f) {
		outer = f;
	}


	@Override
	public void onEvent() {
		outer.refreshListView.onPullDownRefreshComplete();
		outer.refreshListView.onPullUpRefreshComplete();
		FinancingFragment.bannerRequested=false;
		DialogHelper.dismissLoading();
	}

}
