/*
 * Shows a success message on the feedback activity once the feedback request succeeds; the
 * response map is not read.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import common.net.ResultCallback;

import java.util.HashMap;

/**
 * 提交反馈成功的回调
 */
class FeedbackSubmitCallback implements ResultCallback {
	final activityMoreFeedBack activity;
	
	FeedbackSubmitCallback(activityMoreFeedBack activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HashMap<String, Object> resultMap) {
		activity.showMessage("反馈信息提交成功！");
	}
}
