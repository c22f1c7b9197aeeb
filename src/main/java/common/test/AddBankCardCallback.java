/*
 * Handles a successful add-or-edit bank card request from the test activity. It ignores the result
 * map and only shows a confirmation message through the owner's activity field.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class AddBankCardCallback implements ResultCallback
{

	/**
	 * Owning test activity, held so the message can be shown on its activity field.
	 */
	final ActivityTest activity;

	AddBankCardCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		
		CommonUtils.showMessage(activity.activity, "添加编辑银行卡成功");
	}


}
