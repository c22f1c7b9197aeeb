/*
 * Error listener paired with P2PListCallback. When a list request fails, it ends the pull-down and
 * pull-up refresh indicators on the page that matches the request's type, but only for requests
 * made without the loading dialog.
 */
package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.util.CommonUtils;

import common.dispatch.Listener;

class P2PListErrorCallback implements Listener {
    final PrivateFragment privateFragment;
    private final String type;
    private final boolean showLoading;

    P2PListErrorCallback(PrivateFragment privateFragment, String type, boolean showLoading) {
        this.privateFragment = privateFragment;
        this.type = type;
        this.showLoading = showLoading;
    }

    @Override
    public void onEvent() {
        CommonUtils.logMessage("处理错误中11");
        // Any type other than dyType is treated as the credit page.
        if(this.type.equals(privateFragment.dyType)){
            // In the shown callers, showLoading is true for tab-switch loads and false for pull
            // gestures, so only pull requests have indicators to stop; both directions are ended
            // because either may have started the request.
            if(!showLoading){
                privateFragment.dyPage.getPulllistView().onPullDownRefreshComplete();
                privateFragment.dyPage.getPulllistView().onPullUpRefreshComplete();
            }
        }else{
            if(!showLoading){
                privateFragment.creditPage.getPulllistView().onPullDownRefreshComplete();
                privateFragment.creditPage.getPulllistView().onPullUpRefreshComplete();
            }
        }
    }
}
