/*
 * Handles taps and image loading for the financing screen's banner carousel. A tap on a banner
 * whose subtitle holds a link fills WebViewActivity's static url, title and click value, opens it
 * through the fragment, and records an analytics event. A banner with an empty link does nothing,
 * not even the event. Images are fetched through the shared image loader.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.ui.cycleAdpager.BannerEntity;
import com.caldatix.webloan.ui.cycleAdpager.ImageCycleView;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;

import common.info.AppConfig;

import java.util.HashMap;
import java.util.Map;

class BannerCycleListener implements ImageCycleView.ImageCycleListener {
	
	final FinancingFragment financingFragment;
	
	BannerCycleListener(FinancingFragment financingFragment) {
		this.financingFragment = financingFragment;
	}
	
	
	@Override
	public void onItemClick(BannerEntity info,int index, View imageView) {

		if(!CommonUtils.isEmpty(info.getSubtitle())){
			// The subtitle holds the destination link, because BannerDataCallback stores GoToUrl
			// there. When logged in, "?MobilePhone=" and the stored mobile number are appended.
			WebViewActivity.url=info.getSubtitle()+(AppConfig.loggedIn?"?MobilePhone="+AppConfig.mobile:"")	;
			// The target holds the banner's Title text, so it serves as both the page title and
			// the click value.
			WebViewActivity.title=info.getTarget();
			
			WebViewActivity.activityClickValue=info.getTarget();
			
			
			CommonUtils.logMessage("WebViewActivity.URL==>>>>>>>>>>> "+WebViewActivity.url);
			financingFragment.openActivity(WebViewActivity.class,null);
			
			Map<String, String> map=new HashMap<String, String>();
			map.put("ActivityClick", info.getTarget());
			// The event goes under the ActivityClick name, with the fragment's static activity as
			// context and the banner's title text as its value.
			MobclickAgent.onEvent(FinancingFragment.activity, TrackEvent.ActivityClick.name(), map);
					
		}
	}

	@Override
	public void loadImage(String url, ImageView imageView) {
		
		ImageLoaderHelper.getInstance().displayImage(url, imageView);
	}

}
