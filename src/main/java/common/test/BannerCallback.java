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
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				String BannerType = obj.getString("BannerType");
				String ImageUrl = obj.getString("ImageUrl");
				String GoToUrl = obj.getString("GoToUrl");
				String ProductId = obj.getString("ProductId");
				
				AppConfig.logMap(obj);
			}
		}
		
		JSONObject summary = (JSONObject) result.get("Summary");
		AppConfig.logMap(summary);

		String AllInvested = summary.getString("AllInvested");
		String AllIncome = summary.getString("AllIncome");
		String AllRegister = summary.getString("AllRegister");
		String AllUser = summary.getString("AllUser");
		
		CommonUtils.showMessage(activity.activity, "首页轮播图成功");
	}


}
