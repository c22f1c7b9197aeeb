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
		AppConfig.setRawToken( (String) result.get("KeyCode"));

		AppConfig.screenSize = (String) result.get("BankCard");
		AppConfig.appName = (String) result.get("Mobile");
		AppConfig.language = (String) result.get("EMail");

		AppConfig.networkReady = ((String) result.get("HasCRM")).equals("1");
		AppConfig.autoLogin = ((String) result.get("HasFuyou")).equals("1");
		AppConfig.sessionValid = ((String) result.get("HasTradePassword")).equals("1");
		AppConfig.sessionActive = ((String) result.get("HasRealnameVerify")).equals("1");
		
		AppConfig.debugMode = true;
		
		CommonUtils.showMessage(activity.activity, "登录成功");
	}


}
