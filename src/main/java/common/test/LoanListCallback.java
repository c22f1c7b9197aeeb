/*
 * Handles the loan product list for the test activity: for each List entry it reads the id, title,
 * type, annual rate, deadline, minimum tender, amount, percentage, borrowing way and remaining
 * amount, then logs the entry; afterwards it reads the page counts and shows a confirmation
 * message.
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
class LoanListCallback implements ResultCallback
{

	final ActivityTest activity;

	LoanListCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		JSONArray json = (JSONArray)result.get("List");
		// Only a non-null, non-empty List enters the loop; an empty page still shows the message.
		if (json != null && json.size() > 0) {
			for (int i = 0; i < json.size(); i++) {
				JSONObject obj = (JSONObject) json.get(i);
				// Keys here are mostly lower case, unlike the capitalised keys of the outer map,
				// so they must be spelled exactly as shown.
				String borrow_id = obj.getString("borrow_id");
				String borrowtitle = obj.getString("borrowtitle");
				String type = obj.getString("type");
				String anualrate = obj.getString("anualrate");
				String deadline = obj.getString("deadline");
				String mintendersum = obj.getString("mintendersum");
				String borrowamount = obj.getString("borrowamount");
				String pecent = obj.getString("pecent");
				String borrowway = obj.getString("borrowway");
				String wansy = obj.getString("wansy");
				String remaindAmount = obj.getString("remaindAmount");
				
				AppConfig.logMap(obj);
			}
		}
		
		// PageCount and ItemCount are read from the outer map, separately from the entries.
		String pageCount = (String)result.get("PageCount");
		String itemCount = (String)result.get("ItemCount");
		
		CommonUtils.showMessage(activity.activity, "理财产品列表成功");
	}


}
