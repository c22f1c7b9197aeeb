/*
 * Handles a withdrawal response for the test activity the same way the recharge handler does: the
 * name value replaces $content$ in the index.html asset template, the page is logged and opened,
 * and a confirmation message is shown.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class WithdrawCallback implements ResultCallback
{

	final ActivityTest activity;

	WithdrawCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		// Must be present, because String.replace throws when its replacement is null.
		String content = (String) result.get("name");
		
		String htmlRoot = CommonUtils.readAssetText(activity, "index.html").replace("$content$", content);
	CommonUtils.logMessage("htmlRoot = " + htmlRoot);
		
	activity.openWebPage(htmlRoot);
		
		CommonUtils.showMessage(activity.activity, "提现成功");
		
	}


}
