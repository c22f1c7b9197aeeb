/*
 * Handles a product detail response for the test activity by reading the name, interest and bonus
 * rates, duration, return type, amount, first income and description as Strings, then showing a
 * confirmation message.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class ProductDetailCallback implements ResultCallback
{

	final ActivityTest activity;

	ProductDetailCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		// Each value is taken from the top-level map; a missing key yields null, while a
		// non-String value makes the cast throw.
		String name = (String) result.get("Name");
		String interestRate = (String) result.get("InterestRate");
		String bonusRate = (String) result.get("BonusRate");
		String duration = (String) result.get("Duration");
		String returnType = (String) result.get("ReturnType");
		String amount = (String) result.get("Amount");
		String firstIncome = (String) result.get("FirstIncome");
		String description = (String) result.get("Description");
		
		CommonUtils.showMessage(activity.activity, "理财产品详情成功");
	}


}
