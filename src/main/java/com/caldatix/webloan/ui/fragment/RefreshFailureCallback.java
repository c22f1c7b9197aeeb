package com.caldatix.webloan.ui.fragment;

import common.net.ErrorHandler;

/**
 * On a request error, ends both pull states so the indicator stops.
 */
class RefreshFailureCallback implements ErrorHandler.Listener {
	
	final FinancingFragment outer;
	
	RefreshFailureCallback(FinancingFragment f) {
		outer = f;
	}


	@Override
	public void onEvent() {
		outer.refreshListView.onPullDownRefreshComplete();
		outer.refreshListView.onPullUpRefreshComplete();
	}

}
