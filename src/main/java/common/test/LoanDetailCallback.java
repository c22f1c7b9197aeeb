package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class LoanDetailCallback implements ResultCallback
{

	final ActivityTest activity;

	LoanDetailCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		String ReturnType = (String) result.get("ReturnType");
		String UseFor = (String) result.get("UseFor");
		String Type = (String) result.get("Type");
		String ComeFrom = (String) result.get("ComeFrom");
		String IdState = (String) result.get("IdState");
		String ContractState = (String) result.get("ContractState");
		String PledgeState = (String) result.get("PledgeState");
		String SalaryState = (String) result.get("SalaryState");
		
		CommonUtils.showMessage(activity.activity, "散标借款详情成功");
	}


}
