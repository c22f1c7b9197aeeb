/*
 * Reads the Content string from a successful content request made by the test activity and
 * displays nothing.
 */
package common.test;

import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class ContentCallback implements ResultCallback
{

	final ActivityTest activity;

	ContentCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		String content = (String) result.get("Content");
		
	}


}
