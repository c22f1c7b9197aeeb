package com.caldatix.webloan.ui.activity.productBuy;

import common.dispatch.Listener;

class RecordFinishCallback
        implements Listener {
    RecordFinishCallback(productAddRecord activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onEvent() {
        // Both pull indicators are completed only when showDialog is false; with true they are left as
        // they are.
        if (!showDialog) {
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }

    final productAddRecord activity;
    private final boolean showDialog;
}
