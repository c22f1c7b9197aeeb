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

/**
 * Rebuilds banners only on refresh, but on every call updates the summary and requests the product
 * list.
 */
class BannerDataCallback implements ResultCallback {

	final FinancingFragment outer;
	private final boolean isRefresh;


	BannerDataCallback(FinancingFragment f, boolean isRefresh) {
		outer = f;
		this.isRefresh = isRefresh;
	}
	@Override
	public void onSuccess(HashMap<String, Object> result) {
		
		// 处理bannerList
		
		JSONArray bannerList = (JSONArray)result.get("List");
		
		if(isRefresh){
			
			// Cleared and notified first so the carousel shows no stale pages.
			outer.bannerItems.clear();
			if(outer.bannerView.pagerAdapter!=null){
				outer.bannerView.pagerAdapter.notifyDataSetChanged();
			}
			
			// Two or more banners use the carousel, exactly one uses the single image view, and an
			// empty or null list changes neither view.
			if(bannerList!=null&&bannerList.size()>1){
				for(int i=0;i<bannerList.size();i++){
					JSONObject banner = (JSONObject)bannerList.get(i);
					
					String BannerType = banner.getString("BannerType");
					String ImageUrl = banner.getString("ImageUrl");
					String GoToUrl = banner.getString("GoToUrl");
					String ProductId = banner.getString("ProductId");
					String title = banner.getString("Title");
					
					AppConfig.logMap(banner);
					
					// Field mapping: subtitle holds GoToUrl, linkUrl holds BannerType, title holds
					// ProductId, and target holds Title.
					BannerEntity entity = new BannerEntity();
					entity.setImageUrl(ImageUrl);
					entity.setSubtitle(GoToUrl);
					entity.setLinkUrl(BannerType);
					entity.setTitle(ProductId);
					entity.setTarget(title);
					
					outer.bannerItems.add(entity);
				}
				
				outer.adOneView.setVisibility(View.GONE);
				outer.bannerView.setVisibility(View.VISIBLE);
				
				// display banners
				outer.bannerView.setData(outer.bannerItems, outer.bannerListener);
			}else if(bannerList!=null&&bannerList.size()==1){
				JSONObject banner = (JSONObject)bannerList.get(0);
				
				String BannerType = banner.getString("BannerType");
				String ImageUrl = banner.getString("ImageUrl");
				String GoToUrl = banner.getString("GoToUrl");
				String ProductId = banner.getString("ProductId");
				String title = banner.getString("Title");
				
				AppConfig.logMap(banner);
				
				// This entity is not added to bannerItems; its tap goes through
				// BannerLinkClickListener.
				BannerEntity entity = new BannerEntity();
				entity.setImageUrl(ImageUrl);
				entity.setSubtitle(GoToUrl);
				entity.setLinkUrl(BannerType);
				entity.setTitle(ProductId);
				entity.setTarget(title);
				
				// display ad
				ImageLoaderHelper.getInstance().displayImage(ImageUrl, outer.adOneView);
				outer.adOneView.setVisibility(View.VISIBLE);
				outer.bannerView.setVisibility(View.GONE);
				outer.adOneView.setOnClickListener(new BannerLinkClickListener(this, GoToUrl, title));
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) outer.adOneView.getLayoutParams();
				params.width = CommonUtils.screenWidth;
				// Height is width / 3.19; e.g. 1080 px gives 338 px.
				params.height = (int) (CommonUtils.screenWidth / 3.19);    // 组件图片比例
				outer.adOneView.setLayoutParams(params);
			}
		}


		// 处理activity summary info

		JSONObject summary = (JSONObject)result.get("Summary");
		
		AppConfig.logMap(summary);
		
		String AllInvested = summary.getString("AllInvested");
		String AllIncome = summary.getString("AllIncome");
		String AllRegister = summary.getString("AllRegister");
		String AllUser = summary.getString("AllUser");
		
		outer.totalInvestedView.setText(CommonUtils.formatMoneyInteger(AllInvested));
		outer.incomeView.setText(CommonUtils.formatMoneyInteger(AllIncome));
		outer.registerView.setText(AllRegister);
		outer.userCountView.setText(AllUser);
		
		// 更新UI-adapter
		outer.productAdapter.notifyDataSetChanged();
		
		// 请求list
		outer.getB2PList(false, true);
		
	}
}
