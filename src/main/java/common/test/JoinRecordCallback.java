/*
 * Handles the product join record list for the test activity: each List entry's Date, Invester and
 * Amount are read and the entry is logged, then PageCount and ItemCount are read from the outer
 * map and a confirmation message is shown.
 */
package common.test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.util.CommonUtils;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in activity test;
 */
class JoinRecordCallback implements ResultCallback
{

	final ActivityTest activity;

	JoinRecordCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		JSONArray json = (JSONArray)result.get("List");
		// A missing or empty List skips the loop but still reaches the message.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				String date = obj.getString("Date");
				String invester = obj.getString("Invester");
				String amount = obj.getString("Amount");
				
				// Logging the whole object also shows any fields not read into locals above.
				AppConfig.logMap(obj);
			}
		}
		
		String pageCount = (String)result.get("PageCount");
		String itemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "理财产品加入记录成功");
	}


}
