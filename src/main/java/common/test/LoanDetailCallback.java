/*
 * Handles a loan detail response for the test activity by reading its return type, purpose, type,
 * source and four verification state fields as Strings, then showing a confirmation message.
 */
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
		// All eight values come straight from the top-level map; a missing key gives null and a
		// non-String value throws ClassCastException.
		String returnType = (String) result.get("ReturnType");
		String useFor = (String) result.get("UseFor");
		String type = (String) result.get("Type");
		String comeFrom = (String) result.get("ComeFrom");
		String idState = (String) result.get("IdState");
		String contractState = (String) result.get("ContractState");
		String pledgeState = (String) result.get("PledgeState");
		String salaryState = (String) result.get("SalaryState");
		
		CommonUtils.showMessage(activity.activity, "散标借款详情成功");
	}


}
