/*
 * Builds an HTML page by putting the reply's name field in place of $content$ in the asset
 * index.html, and logs the result. It then sets the page and the current title in WebActivity's
 * static fields, which WebActivity reads, and opens it with a null bundle.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;

import com.caldatix.webloan.util.CommonUtils;

import common.test.WebActivity;
import common.net.ResultCallback;

import java.util.HashMap;

class TiWebCallback implements ResultCallback {
	final productBuyTi parent;

	TiWebCallback(productBuyTi activity) {
		this.parent = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {
		String data = (String) result.get("name");
		
		String html = CommonUtils.readAssetText(parent.mContext, "index.html");
        // String.replace swaps every occurrence of $content$, not just the first.
        html = html.replace("$content$", data);
		
		CommonUtils.logMessage("htmlRoot = " + html);
		
		Bundle bundle = new Bundle();
		bundle.putString("url", html);
		// 传送在浏览器里显示的标题
		bundle.putString("title", parent.titleManager.getTitle());
		
		// WebActivity reads static fields.
		WebActivity.html = html;
		WebActivity.title = parent.titleManager.getTitle();
		parent.transActivity(WebActivity.class, null);
	}
}
