package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.dispatch.Listener;

class ErrorCallback implements Listener {
	
	final FinancingFragment financingFragment;

	private final boolean isLoadMore;
	
	ErrorCallback(FinancingFragment financingFragment, boolean isLoadMore) {
		this.financingFragment = financingFragment;
		this.isLoadMore = isLoadMore;
	}


	@Override
	public void onEvent() {

		CommonUtils.logMessage("处理错误中12345g");
		// Load-more errors complete the pull-up state; other errors complete both.
		if(!isLoadMore){
			financingFragment.refreshListView.onPullDownRefreshComplete();
		}
		financingFragment.refreshListView.onPullUpRefreshComplete();
		// Every error ends the banner's hold on the loading dialog.
		FinancingFragment.bannerRequested=false;
		DialogHelper.dismissLoading();
	}

}
