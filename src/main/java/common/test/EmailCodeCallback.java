/*
 * Handles a successful email verification code request: it dismisses the shared progress dialog
 * first, then shows a confirmation message on the test activity.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class EmailCodeCallback implements ResultCallback
{

	final ActivityTest activity;

	EmailCodeCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.dismissProgressDialog();
		CommonUtils.showMessage(activity.activity, "发送邮箱验证码成功");
		
	}


}
