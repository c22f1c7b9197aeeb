/*
 * Stores the title, content, image url and target link from a share-info response in the fields of
 * WebViewActivityShare.
 */
package com.caldatix.webloan.ui.activity;

import java.util.HashMap;

import common.net.ResultCallback;

class ShareInfoListener implements ResultCallback {
    final WebViewActivityShare share;

    ShareInfoListener(WebViewActivityShare share) {
        this.share = share;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        // Each field is overwritten, and a missing key leaves that field null.
        this.share.shareTitle = (String) result.get("Title");
        this.share.shareContent = (String) result.get("Content");
        this.share.shareImage = (String) result.get("ImageUrl");
        this.share.shareLink = (String) result.get("GoToUrl");
    }
}
