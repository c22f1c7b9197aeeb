/*
 * Receives the banner-and-summary response for the financing screen and updates its views. On a
 * refresh, the List array replaces the fragment's banner items. Two or more entries fill the
 * carousel and hide the single-ad image. Exactly one entry is shown in the single-ad image with
 * its own click listener, and the carousel is hidden. The Summary object then fills the four
 * totals, and the product list request is started last, so products load only after this response.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.ui.cycleAdpager.BannerEntity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.ImageLoaderHelper;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class BannerDataCallback implements ResultCallback {

	final FinancingFragment financingFragment;
	/**
	 * When false, the response's banner list is ignored and only the summary is applied.
	 */
	private final boolean isRefresh;


	BannerDataCallback(FinancingFragment financingFragment, boolean isRefresh) {
		this.financingFragment = financingFragment;
		this.isRefresh = isRefresh;
	}
	@Override
	public void onSuccess(HashMap<String, Object> result) {
		
		// 处理bannerList
		
		JSONArray bannerList = (JSONArray)result.get("List");
		
		if(isRefresh){
			
			// Clearing and notifying the pager adapter first keeps it from showing old entries.
			// With a null or empty list the items stay empty and neither view's visibility
			// changes.
			financingFragment.bannerItems.clear();
			if(financingFragment.bannerView.pagerAdapter!=null){
				financingFragment.bannerView.pagerAdapter.notifyDataSetChanged();
			}
			
			if(bannerList!=null&&bannerList.size()>1){
				for(int i=0;i<bannerList.size();i++){
					JSONObject banner = (JSONObject)bannerList.get(i);
					
					String bannerType = banner.getString("BannerType");
					String imageUrl = banner.getString("ImageUrl");
					String goToUrl = banner.getString("GoToUrl");
					String productId = banner.getString("ProductId");
					String title = banner.getString("Title");
					
					AppConfig.logMap(banner);
					
					// Fields are filled crosswise: subtitle gets GoToUrl, linkUrl gets BannerType,
					// title gets ProductId and target gets Title. BannerCycleListener reads the
					// link from subtitle and the title text from target.
					BannerEntity entity = new BannerEntity();
					entity.setImageUrl(imageUrl);
					entity.setSubtitle(goToUrl);
					entity.setLinkUrl(bannerType);
					entity.setTitle(productId);
					entity.setTarget(title);
					
					financingFragment.bannerItems.add(entity);
				}
				
				financingFragment.adOneView.setVisibility(View.GONE);
				financingFragment.bannerView.setVisibility(View.VISIBLE);
				
				// display banners
				financingFragment.bannerView.setData(financingFragment.bannerItems, financingFragment.bannerListener);
			}else if(bannerList!=null&&bannerList.size()==1){
				JSONObject banner = (JSONObject)bannerList.get(0);
				
				String bannerType = banner.getString("BannerType");
				String imageUrl = banner.getString("ImageUrl");
				String goToUrl = banner.getString("GoToUrl");
				String productId = banner.getString("ProductId");
				String title = banner.getString("Title");
				
				AppConfig.logMap(banner);
				
				BannerEntity entity = new BannerEntity();
				entity.setImageUrl(imageUrl);
				entity.setSubtitle(goToUrl);
				entity.setLinkUrl(bannerType);
				entity.setTitle(productId);
				entity.setTarget(title);
				
				// display ad
				ImageLoaderHelper.getInstance().displayImage(imageUrl, financingFragment.adOneView);
				financingFragment.adOneView.setVisibility(View.VISIBLE);
				financingFragment.bannerView.setVisibility(View.GONE);
				// The single ad opens GoToUrl with Title as the click value; its page title is
				// fixed inside BannerLinkClickListener.
				financingFragment.adOneView.setOnClickListener(new BannerLinkClickListener(this, goToUrl, title));
				
				// The params are cast to LinearLayout's, so the ad view's parent must be a
				// LinearLayout or this throws ClassCastException.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) financingFragment.adOneView.getLayoutParams();
				params.width = CommonUtils.screenWidth;
				// Height keeps a 3.19 to 1 image ratio. For a 1080 pixel screen width, 1080 / 3.19
				// = 338.56, truncated by the cast to 338.
				params.height = (int) (CommonUtils.screenWidth / 3.19);    // 组件图片比例
				financingFragment.adOneView.setLayoutParams(params);
			}
		}


		// 处理activity summary info

		JSONObject summary = (JSONObject)result.get("Summary");
		
		// Summary is read even when not refreshing; if it is missing, summary is null and the
		// getString calls below throw.
		AppConfig.logMap(summary);
		
		String allInvested = summary.getString("AllInvested");
		String allIncome = summary.getString("AllIncome");
		String allRegister = summary.getString("AllRegister");
		String allUser = summary.getString("AllUser");
		
		// Invested and income totals are formatted as whole money amounts, while the register and
		// user counts are shown as received.
		financingFragment.totalInvestedView.setText(CommonUtils.formatMoneyInteger(allInvested));
		financingFragment.incomeView.setText(CommonUtils.formatMoneyInteger(allIncome));
		financingFragment.registerView.setText(allRegister);
		financingFragment.userCountView.setText(allUser);
		
		// 更新UI-adapter
		financingFragment.productAdapter.notifyDataSetChanged();
		
		// 请求list
		financingFragment.getB2PList(false, true);
		
	}
}
