/*
 * Handles the product list for the test activity: every List entry has seventeen fields read, from
 * Id and Name through rates, amounts, progress, status, unit and url, and is then logged;
 * afterwards the outer PageCount and ItemCount are read and a confirmation message is shown.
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
		// A null or empty List skips all per-entry work without failing.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				// getString returns null for an absent key, so an entry that lacks some of these
				// fields is still read and logged.
				String id = obj.getString("Id");
				String name = obj.getString("Name");
				String subName = obj.getString("SubName");
				String type = obj.getString("Type");
				String interestRate = obj.getString("InterestRate");
				String bonusRate = obj.getString("BonusRate");
				String duration = obj.getString("Duration");
				String minimumAmount = obj.getString("MinimumAmount");
				String amount = obj.getString("Amount");
				String progress = obj.getString("Progress");
				String description = obj.getString("Description");
				String incomeInfo = obj.getString("IncomeInfo");
				String isHolder = obj.getString("IsHolder");
				// These last four keys start lower case while the ones above are capitalised, so
				// the exact spelling matters when changing them.
				String remaindAmount = obj.getString("remaindAmount");
				String status = obj.getString("status");
				String unit = obj.getString("unit");
				String url = obj.getString("url");
				
				AppConfig.logMap(obj);
			}
		}
		
		// Paging values are read from the outer map after the loop and must be Strings for the
		// casts to succeed.
		String pageCount = (String)result.get("PageCount");
		String itemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "理财产品列表成功");
	}


}
