/*
 * After the info-completion request succeeds, sets the global hasCrm flag, stores the activity's
 * email in AppConfig and logs a CreateCRM event keyed by the stored mobile number. It then opens
 * ActivityOpenRepayFirst and closes the current screen.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.net.ResultCallback;
import common.info.AppConfig;

import java.util.HashMap;
import java.util.Map;

class CompleteInfoSuccessCallback implements ResultCallback {
	final ActivityOpenRepayComplet activity;

	CompleteInfoSuccessCallback(ActivityOpenRepayComplet activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> callback) {
		activity.showMessage("完善信息成功");
		AppConfig.hasCrm = true;
		AppConfig.email = activity.email;
		// 统计事件
		Map<String, String> CreateCRM = new HashMap<String, String>();
		CreateCRM.put("UserID", AppConfig.mobile);
		activity.onEventCount(TrackEvent.CreateCRM, CreateCRM);
		activity.transActivity(ActivityOpenRepayFirst.class, null, 1);
		activity.finish();
	}
}
