/*
 * Opens the single banner ad's link in WebViewActivity when the ad image is tapped, and does
 * nothing if the link is empty. It sets the activity's static url, a fixed page title and the
 * click value, appending the phone number as a query when logged in. The activity is then opened
 * through the fragment, reached via the creating BannerDataCallback.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.View;

import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.util.CommonUtils;

import common.info.AppConfig;

class BannerLinkClickListener implements View.OnClickListener {
	
	/**
	 * Kept only to reach its fragment for openActivity.
	 */
	final BannerDataCallback bannerCallback;
	
	private final String link ;
	private final String title ;

	BannerLinkClickListener(BannerDataCallback bannerCallback, String link, String title) {
		this.bannerCallback = bannerCallback;
		this.link = link;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if(!CommonUtils.isEmpty(link)){
			
			WebViewActivity.url=link+(AppConfig.loggedIn?"?MobilePhone="+AppConfig.mobile:"")	;
			WebViewActivity.title="活动详情";
			
			// The click value is the banner's Title text, while the page title above never
			// changes.
			WebViewActivity.activityClickValue=title;
			
			CommonUtils.logMessage("WebViewActivity.URL==>>>>>>>>>>> "+WebViewActivity.url);
			bannerCallback.financingFragment.openActivity(WebViewActivity.class,null);
			
		}
	}

}
