/*
 * Applies a page of products from the list response to the financing fragment. PageCount and
 * ItemCount arrive as strings and are parsed first, so a missing or non-numeric value throws
 * before anything changes. A non-empty List is parsed row by row through parseProduct and
 * appended, after clearing first on a refresh; a null or empty list leaves the products as they
 * are. In both cases paging state is updated through onLoadComplete, the loading dialog is
 * dismissed and the banner flag is reset.
 */
package com.caldatix.webloan.ui.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.util.DialogHelper;

import common.net.ResultCallback;

import java.util.HashMap;

class ProductListCallback implements ResultCallback {
	
	final FinancingFragment financingFragment;
	
	private final boolean isRefresh;
	private final boolean isLoadMore;
	
	ProductListCallback(FinancingFragment financingFragment, boolean isRefresh, boolean isLoadMore) {
		this.financingFragment = financingFragment;
		this.isRefresh = isRefresh;
		this.isLoadMore = isLoadMore;
		
	}


	@Override
	public void onSuccess(HashMap<String, Object> result) {
		JSONArray list = (JSONArray)result.get("List");

		int pageCount = Integer.parseInt((String) result.get("PageCount"));
		int productCount = Integer.parseInt((String) result.get("ItemCount"));
		
		if(list!=null&&list.size()>0){
			if(isRefresh){
				// Clearing happens only when new rows arrived, so a refresh that returns nothing
				// keeps the old rows.
				financingFragment.products.clear();
				financingFragment.productAdapter.notifyDataSetChanged();
			}
			for (int i = 0; i < list.size(); i++) {
				JSONObject obj = (JSONObject) list.get(i);
				
				ProductEntity entity = financingFragment.parseProduct(obj);
				financingFragment.products.add(entity);
			}
			
			financingFragment.productAdapter.notifyDataSetChanged();
		}
		
		
		// 更新控件view显示状态
		financingFragment.onLoadComplete(pageCount,isLoadMore);
		
		DialogHelper.dismissLoading();
		FinancingFragment.bannerRequested=false;
		
	}
}
