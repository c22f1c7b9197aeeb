/*
 * Handles a successful password change from the test activity; the result map is ignored and only
 * a confirmation message is shown.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class ChangePasswordCallback implements ResultCallback
{

	final ActivityTest activity;

	ChangePasswordCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.showMessage(activity.activity, "修改密码成功");
	}


}
