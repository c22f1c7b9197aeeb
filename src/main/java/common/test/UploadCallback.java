/*
 * Handles a successful image upload from the test activity by showing a confirmation message;
 * nothing in the result map is read.
 */
package common.test;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class UploadCallback implements ResultCallback
{

	final ActivityTest activity;

	UploadCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		CommonUtils.showMessage(activity.activity, "图片上传成功");
	}

	

}
