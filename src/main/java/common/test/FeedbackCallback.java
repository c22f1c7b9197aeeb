/*
 * Handles a successful feedback submission from the test activity by showing a confirmation
 * message; the result map is not read.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class FeedbackCallback implements ResultCallback
{

	final ActivityTest activity;

	FeedbackCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.showMessage(activity.activity, "意见反馈成功");
		
	}


}
