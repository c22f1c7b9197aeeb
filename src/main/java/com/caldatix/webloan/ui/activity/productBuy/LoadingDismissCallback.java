package com.caldatix.webloan.ui.activity.productBuy;

import common.dispatch.Listener;

class LoadingDismissCallback implements Listener {
    final FragRecordList recordList;
    private final boolean loadingMore;

    LoadingDismissCallback(FragRecordList recordList, boolean loadingMore) {
        this.recordList = recordList;
        this.loadingMore = loadingMore;
    }

    @Override
    public void onEvent() {
        // Only loads that are not load-more end both pull indicators. A load-more leaves them as
        // they are.
        if (!loadingMore) {
            recordList.refreshList.onPullDownRefreshComplete();
            recordList.refreshList.onPullUpRefreshComplete();
        }
    }
}
