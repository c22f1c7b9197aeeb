/*
 * Builds an HTML page from the bundled index.html asset by replacing every "$content$" with the
 * response's "name" value, and logs it. It then stores the page and the current title in
 * WebActivity's static fields and opens WebActivity.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;
import common.test.WebActivity;

import java.util.HashMap;

class WebContentCallback
    implements ResultCallback
{
    WebContentCallback(productBuyChongZ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        String content = (String)result.get("name");
        String html = CommonUtils.readAssetText(activity.mContext, "index.html").replace("$content$", content);
        CommonUtils.logMessage("htmlRoot = " + html);
        Bundle bundle = new Bundle();
        bundle.putString("url", html);
        // The static fields are set before transActivity so the new screen can read them when it
        // starts.
        WebActivity.html = html;
        WebActivity.title = activity.titleManager.getTitle();
        activity.transActivity(WebActivity.class, null, 1);
    }

    final productBuyChongZ activity;
}
