/*
 * Handles pull gestures on the financing product list. Without a network connection, either
 * gesture shows a centered toast and ends both pull states so the indicator stops. Otherwise
 * pull-down resets to page 1, scrolls to the top and reloads the banner, while pull-up requests
 * the next product page directly.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.Toast;

import com.caldatix.webloan.util.SystemUtils;
import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

class FinancingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final FinancingFragment financingFragment;
	
	FinancingRefreshListener(FinancingFragment financingFragment) {
		this.financingFragment = financingFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		if(!SystemUtils.isNetworkAvailable(FinancingFragment.activity)){
			Toast toast = Toast.makeText(FinancingFragment.activity, "请查看您的网络状况是否正常！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			financingFragment.refreshListView.onPullDownRefreshComplete();
			financingFragment.refreshListView.onPullUpRefreshComplete();
		}else{
			// The page index is reset before the reload so paging starts from the first page
			// again.
			financingFragment.pageIndex = 1;
			financingFragment.listView.setSelection(0);
			// 刷新banner
			financingFragment.getBanner(false, false);
		}
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		if(!SystemUtils.isNetworkAvailable(FinancingFragment.activity)){
			Toast toast = Toast.makeText(FinancingFragment.activity, "请查看您的网络状况是否正常！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			financingFragment.refreshListView.onPullDownRefreshComplete();
			financingFragment.refreshListView.onPullUpRefreshComplete();
		}else{
			financingFragment.getB2PList(false, false);
		}
	}

}
