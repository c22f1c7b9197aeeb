/*
 * Handles the investment record list for the test activity: each List entry's time, received
 * interest, amount and user name are read and the entry is logged, then the top-level page counts
 * are read and a confirmation message is shown.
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
class InvestRecordCallback implements ResultCallback
{

	final ActivityTest activity;

	InvestRecordCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		JSONArray json = (JSONArray)result.get("List");
		// Entries are cast to JSONObject, so the List array must hold objects; null or empty lists
		// skip the loop.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				String investTime = obj.getString("investTime");
				String recievedInterest = obj.getString("recievedInterest");
				String investAmount = obj.getString("investAmount");
				String userName = obj.getString("userName");
				
				AppConfig.logMap(obj);
			}
		}
		
		// These counts come from the outer map, not from the list entries.
		String pageCount = (String)result.get("PageCount");
		String itemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "散标理财记录成功");
	}


}
