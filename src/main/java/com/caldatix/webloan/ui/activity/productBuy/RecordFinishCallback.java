package com.caldatix.webloan.ui.activity.productBuy;

import common.dispatch.Listener;

class RecordFinishCallback
        implements Listener {
    RecordFinishCallback(productAddRecord activity, boolean bool) {
        this.activity = activity;
        flag = bool;
    }

    @Override
    public void onEvent() {
        // Both pull indicators are completed only when flag is false; with true they are left as
        // they are.
        if (!flag) {
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }

    final productAddRecord activity;
    private final boolean flag;
}
