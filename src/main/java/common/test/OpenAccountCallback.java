/*
 * Handles a successful account opening request from the test activity by showing a confirmation
 * message; the result map is not read.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class OpenAccountCallback implements ResultCallback
{

	final ActivityTest activity;

	OpenAccountCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		
		CommonUtils.showMessage(activity.activity, "开通富友账户成功");
	}


}
