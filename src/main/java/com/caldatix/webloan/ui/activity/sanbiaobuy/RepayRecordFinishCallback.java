package com.caldatix.webloan.ui.activity.sanbiaobuy;

import common.dispatch.Listener;

class RepayRecordFinishCallback implements Listener {

    RepayRecordFinishCallback(sanbiaoRepayRecord activity, boolean flag)
    {
        this.activity = activity;
        isLoadMore = flag;
    }

    @Override
    public void onEvent()
    {
        // Pull indicators are completed only when isLoadMore is false; the load-more path leaves
        // them alone.
        if(!isLoadMore)
        {
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }

    final sanbiaoRepayRecord activity;
    private final boolean isLoadMore;
}
