/*
 * Handles the home banner response for the test activity: it walks the List array, reading and
 * logging each banner entry, then reads and logs the Summary object's four totals and shows a
 * confirmation message.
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
class BannerCallback implements ResultCallback
{

	final ActivityTest activity;

	BannerCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		JSONArray json = (JSONArray)result.get("List");
		// A missing or empty List skips the loop, so the Summary part still runs.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				String bannerType = obj.getString("BannerType");
				String imageUrl = obj.getString("ImageUrl");
				String goToUrl = obj.getString("GoToUrl");
				String productId = obj.getString("ProductId");
				
				// Logs every key of the entry through AppConfig.logMap, which covers fields not
				// read above.
				AppConfig.logMap(obj);
			}
		}
		
		// Summary is read with no null check, so the getString calls below need it to be present
		// in the result.
		JSONObject summary = (JSONObject) result.get("Summary");
		AppConfig.logMap(summary);

		String allInvested = summary.getString("AllInvested");
		String allIncome = summary.getString("AllIncome");
		String allRegister = summary.getString("AllRegister");
		String allUser = summary.getString("AllUser");
		
		CommonUtils.showMessage(activity.activity, "首页轮播图成功");
	}


}
