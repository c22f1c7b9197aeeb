/*
 * Handles a successful bank card query from the test activity by reading the card's location, bank
 * and owner fields as Strings, then showing a confirmation message.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class BankCardQueryCallback implements ResultCallback
{

	final ActivityTest activity;

	BankCardQueryCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		// Each key is cast to String; a missing key yields null, while a value of another type
		// throws ClassCastException before the message appears.
		String province = (String) result.get("province");
		String city = (String) result.get("city");
		String area = (String) result.get("area");
		String bankCode = (String) result.get("bankCode");
		String accountBankName = (String) result.get("accountBankName");
		String cardNo = (String) result.get("cardNo");
		String userRealName = (String) result.get("userRealName");
		String recordTime = (String) result.get("recordTime");
		
		CommonUtils.showMessage(activity.activity, "银行卡查询成功");
	}

}
