/*
 * Hands the response's "Content" string to WebViewActivity under the "url" key; nothing checks it,
 * so a missing value is passed on as null.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.os.Bundle;

import com.caldatix.webloan.ui.activity.WebViewActivity;
import common.net.ResultCallback;

import java.util.HashMap;

// 内容回调，打开返回的网页地址
class ContentCallback    implements ResultCallback{

    ContentCallback(sanbiaoBuyFirst activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        Bundle bundle = new Bundle();
        String detailContent = (String)result.get("Content");
        bundle.putString("url", detailContent);
        activity.transActivity(WebViewActivity.class, bundle);
    }

    final sanbiaoBuyFirst activity;
}
