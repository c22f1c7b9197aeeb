package com.caldatix.webloan.ui.activity.sanbiaobuy;

import common.dispatch.Listener;

class RepayRecordFinishCallback implements Listener {

    RepayRecordFinishCallback(sanbiaoRepayRecord activity, boolean isInit)
    {
        this.activity = activity;
        this.isInit = isInit;
    }

    @Override
    public void onEvent()
    {
        // Pull indicators are completed only when isInit is false; the first load, which shows the
        // loading dialog, leaves them alone.
        if(!isInit)
        {
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }

    final sanbiaoRepayRecord activity;
    private final boolean isInit;
}
