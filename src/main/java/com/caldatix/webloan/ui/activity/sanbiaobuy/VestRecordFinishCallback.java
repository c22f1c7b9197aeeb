package com.caldatix.webloan.ui.activity.sanbiaobuy;

import common.dispatch.Listener;

class VestRecordFinishCallback  implements Listener{

    VestRecordFinishCallback(sanbiaoVestRecord activity, boolean isLoadMore)
    {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onEvent()
    {
        // Pull indicators are completed only when isLoadMore is false; the load-more path leaves
        // them alone.
        if(!isLoadMore) {
            activity.pullListView.onPullDownRefreshComplete();
            activity.pullListView.onPullUpRefreshComplete();
        }
    }

    final sanbiaoVestRecord activity;
    private final boolean isLoadMore;
}
