/*
 * Applies a successful login to the global AppConfig state: it stores the user token, passes
 * KeyCode to setRawToken, copies the bank card, mobile and email values, turns four "1"/other
 * flags into booleans, marks the user logged in and shows a confirmation message.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class LoginCallback implements ResultCallback
{

	final ActivityTest activity;

	LoginCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		AppConfig.userToken = (String) result.get("UserToken");
		// KeyCode goes through setRawToken rather than a direct assignment, so any processing of
		// it stays inside AppConfig.
		AppConfig.setRawToken( (String) result.get("KeyCode"));

		AppConfig.bankCard = (String) result.get("BankCard");
		AppConfig.mobile = (String) result.get("Mobile");
		AppConfig.email = (String) result.get("EMail");

		// equals is called on the cast value, so each flag key must be present; "1" gives true and
		// any other string gives false.
		AppConfig.hasCrm = ((String) result.get("HasCRM")).equals("1");
		AppConfig.hasFuyou = ((String) result.get("HasFuyou")).equals("1");
		AppConfig.hasTradePassword = ((String) result.get("HasTradePassword")).equals("1");
		AppConfig.hasRealNameVerify = ((String) result.get("HasRealnameVerify")).equals("1");
		
		// loggedIn is set last, after every other field, and WebInterface.invite checks it.
		AppConfig.loggedIn = true;
		
		CommonUtils.showMessage(activity.activity, "登录成功");
	}


}
