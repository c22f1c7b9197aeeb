/*
 * Handles a successful login password reset from the test activity by showing a confirmation
 * message; the result map is ignored.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class ResetPasswordCallback implements ResultCallback
{

	final ActivityTest activity;

	ResetPasswordCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.showMessage(activity.activity, "重置登录密码成功");
	}


}
