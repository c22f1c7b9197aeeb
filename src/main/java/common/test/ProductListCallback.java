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
class ProductListCallback implements ResultCallback
{

	final ActivityTest activity;

	ProductListCallback(ActivityTest activity) {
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
				String Id = obj.getString("Id");
				String Name = obj.getString("Name");
				String SubName = obj.getString("SubName");
				String Type = obj.getString("Type");
				String InterestRate = obj.getString("InterestRate");
				String BonusRate = obj.getString("BonusRate");
				String Duration = obj.getString("Duration");
				String MinimumAmount = obj.getString("MinimumAmount");
				String Amount = obj.getString("Amount");
				String Progress = obj.getString("Progress");
				String Description = obj.getString("Description");
				String IncomeInfo = obj.getString("IncomeInfo");
				String IsHolder = obj.getString("IsHolder");
				String remaindAmount = obj.getString("remaindAmount");
				String status = obj.getString("status");
				String unit = obj.getString("unit");
				String url = obj.getString("url");
				
				AppConfig.logMap(obj);
			}
		}
		
		String PageCount = (String)result.get("PageCount");
		String ItemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "理财产品列表成功");
	}


}
