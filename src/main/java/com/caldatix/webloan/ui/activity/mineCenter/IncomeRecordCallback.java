/*
 * Converts one page of income rows from a server result into MyIncomeRecordEntity items on
 * MyIncomeActivity. It then hands the page count and the reload flag to onRecordsLoaded.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.MyIncomeRecordEntity;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Fills the income list of {@link MyIncomeActivity} from a page of results.
 */
class IncomeRecordCallback implements ResultCallback {

    final MyIncomeActivity activity;
    private final boolean clearOnLoad;
    private final boolean reload;

    IncomeRecordCallback(final MyIncomeActivity activity, boolean clearOnLoad, boolean isReload) {
        this.activity = activity;
        this.clearOnLoad = clearOnLoad;
        this.reload = isReload;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {

        JSONArray jsonArray = (JSONArray) result.get("List");
        if (null != jsonArray && jsonArray.size() > 0) {
            // Clearing happens only when the page has rows, so an empty page leaves the current
            // rows in place and just shows the message.
            if (clearOnLoad) {
                activity.incomeRecords.clear();
                activity.incomeAdapter.notifyDataSetChanged();
            }
            // Only DateTime, Type and Amount are copied, and each entity is appended in server
            // order.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);

                String datetime = json.getString("DateTime");
                String type = json.getString("Type");
                String amount = json.getString("Amount");
                AppConfig.logMap(json);

                MyIncomeRecordEntity entity = new MyIncomeRecordEntity();
                entity.setDate(datetime);
                entity.setType(type);
                entity.setAmount(amount);

                activity.incomeRecords.add(entity);
            }
            // A single notify after the loop covers all rows added from this page.
            activity.incomeAdapter.notifyDataSetChanged();
        } else {
            activity.showMessage("暂无收益");
        }

        String pageCount = (String) result.get("PageCount");
        String itemCount = (String) result.get("ItemCount");
        // A null or non-numeric "PageCount" makes parseInt throw, after the rows are already in
        // the list.
        activity.onRecordsLoaded(Integer.parseInt(pageCount), reload);
    }
}
