package com.caldatix.webloan.ui.activity.productBuy;

import android.widget.ListView;

import com.caldatix.webloan.view.refreshView.PullToRefreshBase;

class RecordListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragRecordList recordList;

    RecordListRefreshListener(FragRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts again from page 1 with isPullDown true. The spinner is ended right away
        // rather than when the response arrives.
        recordList.pageIndex = 1;
        recordList.getB2PInvestRecord(recordList.productId, false, true);
        recordList.refreshList.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps the current pageIndex and leaves the list contents in place.
        recordList.getB2PInvestRecord(recordList.productId, false, false);
    }
}
