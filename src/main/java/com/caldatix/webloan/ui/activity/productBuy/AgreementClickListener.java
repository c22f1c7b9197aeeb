/*
 * Opens the lending service agreement page. onClick sets the static title and url that
 * WebViewActivity reads, then asks ActBuy to start that activity.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

import com.caldatix.webloan.ui.activity.WebViewActivity;

class AgreementClickListener implements android.view.View.OnClickListener {
	final ActBuy parent;

	AgreementClickListener(ActBuy actBuy) {
		this.parent = actBuy;
	}

	public void onClick(View v) {
		WebViewActivity.title = "出借咨询与服务协议";
		WebViewActivity.url = "https://app.example/mobile/fuwuxieyi";
		parent.transActivity(WebViewActivity.class);
	}
}
