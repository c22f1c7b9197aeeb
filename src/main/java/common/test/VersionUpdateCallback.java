/*
 * Handles a version check response for the test activity: it dismisses the shared progress dialog,
 * reads VersionState, URL and Hint as Strings and shows a confirmation message.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class VersionUpdateCallback implements ResultCallback
{

	final ActivityTest activity;

	VersionUpdateCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.dismissProgressDialog();
		
		// All three values are read from the top-level map; a missing key gives null and a
		// non-String value throws ClassCastException.
		String versionState = (String) result.get("VersionState");
		String url = (String) result.get("URL");
		String hint = (String) result.get("Hint");
		
		CommonUtils.showMessage(activity.activity, "版本更新成功");
		
	}


}
