/*
 * Network result callback that copies the TradeV entry of the result map into BaseActivity's
 * static TradeV field, shared across activities.
 */
package com.caldatix.webloan.base;

import java.util.HashMap;

import common.net.ResultCallback;

class TradeVersionCallback implements ResultCallback {
	final BaseActivity activity;
	
	TradeVersionCallback(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HashMap<String, Object> map) {
		BaseActivity.TradeV=(String) map.get("TradeV");
	}

}
