/*
 * Handles a successful paged list response: each entry of the List array is read and passed to
 * logMap, page and item counts are read, and a fixed success message is shown through the owning
 * test activity.
 */
package common.test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.util.CommonUtils;

import common.net.ResultCallback;

import java.util.HashMap;

import static common.info.AppConfig.logMap;

// 交易记录查询
class AccountRecordCallback implements ResultCallback {
    final ActivityTest activity;

    AccountRecordCallback(ActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map) {
        JSONArray array = (JSONArray) map.get("List");
        // A missing or empty List skips the loop, so the success message still shows when there
        // are no records.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = (JSONObject) array.get(i);
                jsonObject.getString("acDate");
                jsonObject.getString("bizType");
                jsonObject.getString("bizTypeName");
                jsonObject.getString("amount");

                logMap(jsonObject);
            }
        }

        String pageCount = (String) map.get("PageCount");
        String itemCount = (String) map.get("ItemCount");

        CommonUtils.showMessage(activity.activity, "交易记录查询成功");
    }
}
