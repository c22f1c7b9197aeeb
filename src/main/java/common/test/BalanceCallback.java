/*
 * Handles a successful balance query from the test activity: it dismisses the shared progress
 * dialog, reads the Balance value and shows a confirmation message.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class BalanceCallback implements ResultCallback
{

	final ActivityTest activity;

	BalanceCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.dismissProgressDialog();
		// Balance must be absent or a String; any other type makes the cast throw
		// ClassCastException.
		String balance = (String)result.get("Balance");
		
		CommonUtils.showMessage(activity.activity, "账户余额查询成功");
	}


}
