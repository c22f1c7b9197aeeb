/*
 * Maps the two pull gestures of the record list to loads: pull-down resets pageIndex to 1 and
 * passes true as the last flag, while pull-up keeps the page index and passes false.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

// 刷新和加载数据的回调
class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    RecordRefreshListener(productAddRecord activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.pageIndex = 1;
        activity.getB2PInvestRecord(activity.productId, false, true);
        // Re-arms the has-more marker for the restarted list.
        activity.refreshListView.setHasMoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.getB2PInvestRecord(activity.productId, false, false);
    }

    final productAddRecord activity;
}
