package com.caldatix.webloan.ui.fragment;

import common.dispatch.Listener;

/**
 * On a request error, ends both pull states so the indicator stops.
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
	}

}
