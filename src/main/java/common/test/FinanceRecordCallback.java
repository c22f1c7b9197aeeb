/*
 * Handles a financial record list for the test activity: it reads each List entry's id, name,
 * repayment style, amounts, rate, dates and payoff flag, logs the entry, then reads the top-level
 * page counts and shows a confirmation message.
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
class FinanceRecordCallback implements ResultCallback
{

	final ActivityTest activity;

	FinanceRecordCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		JSONArray json = (JSONArray)result.get("List");
		// A null or empty List is skipped without error; the counts and message below still run.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				// Keys here are lower camel case, unlike the capitalised List, PageCount and
				// ItemCount keys of the outer map.
				String id = obj.getString("id");
				String name = obj.getString("name");
				String repayStyle = obj.getString("repayStyle");
				String investTime = obj.getString("investTime");
				String investAmount = obj.getString("investAmount");
				String rate = obj.getString("rate");
				String rinte = obj.getString("rinte");
				String rtcapi = obj.getString("rtcapi");
				String sDate = obj.getString("sDate");
				String payoffFlag = obj.getString("payoffFlag");
				
				AppConfig.logMap(obj);
			}
		}
		
		// PageCount and ItemCount sit on the outer map beside List and must be Strings for these
		// casts to succeed.
		String pageCount = (String)result.get("PageCount");
		String itemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "理财列表成功");
	}

}
