/*
 * When a dialog reports its result, reloads the share page with the user's mobile number added to
 * the url as a query parameter.
 */
package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.info.AppConfig;

class ShareUrlCallback implements DialogHelper.DialogCallback {
    final WebViewActivityShare share;

    ShareUrlCallback(WebViewActivityShare share) {
        this.share = share;
    }

    @Override
    public void onResult() {
        // Starts from the url the WebView shows now, not the one first opened, and writes the
        // result back to the static url before the page is loaded.
        WebViewActivityShare.url = WebViewActivityShare.webView.getUrl();
        // The current url U becomes U + "?MobilePhone=" + mobile, or "&MobilePhone=" when U has a query.
        WebViewActivityShare.url = WebViewActivityShare.url + (WebViewActivityShare.url.contains("?") ? "&" : "?") + "MobilePhone=" + AppConfig.mobile;
        CommonUtils.logMessage("URL=>>>>>>>>>." + WebViewActivityShare.url);
        this.share.loadPage();
    }
}
