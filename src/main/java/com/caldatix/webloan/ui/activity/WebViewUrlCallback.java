package com.caldatix.webloan.ui.activity;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.info.AppConfig;

/**
 * Runs after the dialog result and reloads the current page with the app name as a query
 * parameter.
 */
class WebViewUrlCallback implements DialogHelper.DialogCallback {
    final WebViewActivity activity;

    WebViewUrlCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        WebViewActivity.url = WebViewActivity.webView.getUrl();
        // The current url U becomes U + "?MobilePhone=" + mobile, or "&MobilePhone=" when U has a query.
        WebViewActivity.url = WebViewActivity.url + (WebViewActivity.url.contains("?") ? "&" : "?") + "MobilePhone=" + AppConfig.mobile;
        CommonUtils.logMessage("URL=>>>>>>>>>." + WebViewActivity.url);
        // Reads the static url set above.
        this.activity.loadPage();
    }
}
