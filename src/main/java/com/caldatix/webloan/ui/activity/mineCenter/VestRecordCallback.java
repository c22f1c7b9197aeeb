/*
 * Adds one page of invest records to the first tab of MyVestActivity as MyVestEntity items, each
 * filled by setAll from its JSON object. It then reports the page count to onInvestListLoaded with
 * false.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.MyVestEntity;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Fills the invest list of {@link MyVestActivity} from a page of results.
 */
class VestRecordCallback implements ResultCallback {

    final MyVestActivity activity;
    private final boolean clearOnLoad;

    VestRecordCallback(final MyVestActivity activity, boolean clearOnLoad) {
        this.activity = activity;
        this.clearOnLoad = clearOnLoad;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        JSONArray jsonArray = (JSONArray) result.get("List");
        if (null != jsonArray && jsonArray.size() > 0) {
            // The list is cleared only when the page has rows, so an empty page keeps the old rows
            // and shows the message.
            if (clearOnLoad) {
                activity.firstTabRecords.clear();
                activity.firstTabAdapter.notifyDataSetChanged();
            }

            // Entities are appended in server order after any existing rows.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                MyVestEntity entity = new MyVestEntity();
                entity.setAll(json);
                activity.firstTabRecords.add(entity);
                AppConfig.logMap(json);
            }
        } else {
            activity.showMessage("暂无出借记录");
        }

        String pageCount = (String) result.get("PageCount");
        String itemCount = (String) result.get("ItemCount");
        // A null or non-numeric "PageCount" makes parseInt throw.
        activity.onInvestListLoaded(Integer.parseInt(pageCount), false);
    }
}
