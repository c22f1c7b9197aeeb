package com.caldatix.webloan.ui.activity.productBuy;

import common.dispatch.Listener;

class LoadingDismissCallback implements Listener {
    final FragRecordList recordList;
    private final boolean showDialog;

    LoadingDismissCallback(FragRecordList recordList, boolean showDialog) {
        this.recordList = recordList;
        this.showDialog = showDialog;
    }

    @Override
    public void onEvent() {
        // Only loads that showed no loading dialog end both pull indicators. The others leave them
        // as they are.
        if (!showDialog) {
            recordList.refreshList.onPullDownRefreshComplete();
            recordList.refreshList.onPullUpRefreshComplete();
        }
    }
}
