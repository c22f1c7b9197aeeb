/*
 * Handles a successful paged list response: each entry of the List array is read for Date, Type
 * and Amount and passed to logMap, then page and item counts are read and a fixed success message
 * is shown.
 */
package common.test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

import static common.info.AppConfig.logMap;

// 我的收益
class IncomeRecordCallback implements ResultCallback {
    final ActivityTest activity;

    IncomeRecordCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        JSONArray array = (JSONArray) map.get("List");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                // Each element must be a JSON object; any other element throws ClassCastException
                // and stops the loop before the message shows.
                JSONObject jsonObject = (JSONObject) array.get(i);
                jsonObject.getString("Date");
                jsonObject.getString("Type");
                jsonObject.getString("Amount");

                logMap(jsonObject);
            }
        }

        String pageCount = (String) map.get("PageCount");
        String itemCount = (String) map.get("ItemCount");

        CommonUtils.showMessage(activity.activity, "我的收益成功");
    }
}
