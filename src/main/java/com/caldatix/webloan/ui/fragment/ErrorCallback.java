package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.dispatch.Listener;

class ErrorCallback implements Listener {
	
	final FinancingFragment outer;

	private final boolean isLoadMore;
	
	ErrorCallback(FinancingFragment f, boolean aisLoadMore) {
		outer = f;
		isLoadMore = aisLoadMore;
	}


	@Override
	public void onEvent() {

		CommonUtils.logMessage("处理错误中12345g");
		// Load-more errors complete the pull-up state; other errors complete both.
		if(!isLoadMore){
			outer.refreshListView.onPullDownRefreshComplete();
		}
		outer.refreshListView.onPullUpRefreshComplete();
		// Every error ends the banner's hold on the loading dialog.
		FinancingFragment.bannerRequested=false;
		DialogHelper.dismissLoading();
	}

}
