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
		String Name = (String) result.get("Name");
		String InterestRate = (String) result.get("InterestRate");
		String BonusRate = (String) result.get("BonusRate");
		String Duration = (String) result.get("Duration");
		String ReturnType = (String) result.get("ReturnType");
		String Amount = (String) result.get("Amount");
		String FirstIncome = (String) result.get("FirstIncome");
		String Description = (String) result.get("Description");
		
		CommonUtils.showMessage(activity.activity, "理财产品详情成功");
	}


}
