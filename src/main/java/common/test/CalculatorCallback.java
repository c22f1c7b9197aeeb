/*
 * Handles a financial calculator response for the test activity by reading the total, interest,
 * reward and repayment totals as Strings, then showing a confirmation message.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class CalculatorCallback implements ResultCallback
{

	final ActivityTest activity;

	CalculatorCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		String totalMoney = (String) result.get("TotalMoney");
		String interest = (String) result.get("Interest");
		String reward = (String) result.get("Reward");
		String repayTotalMoney = (String) result.get("RepayTotalMoney");
		
		CommonUtils.showMessage(activity.activity, "理财计算器成功");
	}

}
