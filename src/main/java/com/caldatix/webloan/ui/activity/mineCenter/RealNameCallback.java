/*
 * When the real-name check succeeds, marks the global real-name flag and records a tracking event
 * keyed by the user's mobile. It then opens the success screen with the name and ID number and
 * closes the verifying activity.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;

import com.caldatix.webloan.util.AppConfig;

import common.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证成功的回调
 */
class RealNameCallback implements ResultCallback {
	final CertificationRealNameActivity activity;
	
	RealNameCallback(CertificationRealNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(HashMap<String, Object> resultMap) {
		// The fully qualified common.info.AppConfig is a different class from the imported
		// AppConfig, which here only supplies the event id.
		common.info.AppConfig.hasRealNameVerify = true;

		Bundle bundle = new Bundle();
		bundle.putString("RealName", activity.realName);
		bundle.putString("CerId", activity.idCard);

		Map<String,String> map = new HashMap<String,String>();
		map.put("UserID", common.info.AppConfig.mobile);//用户的唯一标识
		activity.onEventCount(AppConfig.TrackEvent.RealName,map);//传入event id
		activity.transActivity(CertificationRealNameSucessActivity.class, bundle,1);
		activity.finish();
	}
	
}
