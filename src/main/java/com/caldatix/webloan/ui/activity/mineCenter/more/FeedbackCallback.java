/*
 * Runs after the feedback confirmation is accepted; it ignores the returned text and starts the
 * feedback request on the activity.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import com.caldatix.webloan.util.ResultCallback;

/**
 * 确认提交反馈后的回调
 */
class FeedbackCallback implements ResultCallback {
	final activityMoreFeedBack activity;
	
	FeedbackCallback(activityMoreFeedBack activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String text) {
		activity.feedback();
	}
}
