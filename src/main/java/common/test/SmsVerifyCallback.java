/*
 * Handles a successful SMS verification from the test activity: it dismisses the shared progress
 * dialog, then shows a confirmation message, leaving the result map unread.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class SmsVerifyCallback implements ResultCallback
{

	final ActivityTest activity;

	SmsVerifyCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.dismissProgressDialog();
		CommonUtils.showMessage(activity.activity, "验证短信成功");
	}


}
