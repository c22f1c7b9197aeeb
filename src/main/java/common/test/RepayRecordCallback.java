/*
 * Handles the repayment record list for the test activity: for each List entry it reads the payoff
 * flag, capital, date, interest, term and sum values and logs the entry, then reads the outer page
 * counts and shows a confirmation message.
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
class RepayRecordCallback implements ResultCallback
{

	final ActivityTest activity;

	RepayRecordCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		JSONArray json = (JSONArray)result.get("List");
		// Missing or empty lists skip the loop; the counts and message still run.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				// These keys are all lower case, unlike PageCount and ItemCount on the outer map.
				String payoffFlag = obj.getString("payoffFlag");
				String scapi = obj.getString("scapi");
				String sdate = obj.getString("sdate");
				String sinte = obj.getString("sinte");
				String sterm = obj.getString("sterm");
				String sumAcc = obj.getString("sumAcc");
				
				AppConfig.logMap(obj);
			}
		}
		
		// Read from the top-level map after the loop, not from the entries.
		String pageCount = (String)result.get("PageCount");
		String itemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "散标还款记录成功");
	}


}
