/*
 * Turns one page of deal records from a server result into MyDealRecordEntity rows on
 * MyDealRecordActivity, then reports the page count back through onRecordsLoaded. clearOnLoad
 * decides whether existing rows are dropped first, and reload is only passed through to the
 * activity.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.MyDealRecordEntity;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Fills the deal record list of {@link MyDealRecordActivity} from a page of results.
 */
class DealRecordCallback implements ResultCallback {

    final MyDealRecordActivity activity;
    private final boolean clearOnLoad;
    private final boolean reload;

    DealRecordCallback(final MyDealRecordActivity activity, boolean clearOnLoad, boolean isReload) {
        this.activity = activity;
        this.clearOnLoad = clearOnLoad;
        this.reload = isReload;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {

        JSONArray jsonArray = (JSONArray) result.get("List");
        // Clearing happens before the empty check, so a clearing load that returns no rows empties
        // the list and also shows the empty message.
        if (clearOnLoad) {
            activity.dealRecords.clear();
            // Notifying right after the clear lets the adapter show the emptied list even when no
            // new rows follow.
            activity.dealRecordAdapter.notifyDataSetChanged();
        }
        if (null != jsonArray && jsonArray.size() > 0) {

            // Each JSON object is copied field by field into a new entity and appended after any
            // existing rows, in server order.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);

                String acDate = json.getString("acDate");
                String bizType = json.getString("bizType");
                String bizTypeName = json.getString("bizTypeName");
                String amount = json.getString("amount");
                String bizTypeNewValue = json.getString("bizTypeNewValue");
                String bizTypeNewName = json.getString("bizTypeNewName");

                MyDealRecordEntity entity = new MyDealRecordEntity();
                entity.setAcDate(acDate);
                entity.setAmount(amount);
                entity.setBizType(bizType);
                entity.setBizTypeName(bizTypeName);
                entity.setBizTypeNewName(bizTypeNewName);
                entity.setBizTypeNewValue(bizTypeNewValue);
                activity.dealRecords.add(entity);

                AppConfig.logMap(json);
            }
            // One notify after the loop refreshes the adapter for the whole page.
            activity.dealRecordAdapter.notifyDataSetChanged();
        } else {
            activity.showMessage("暂无交易记录");
        }

        String pageCount = (String) result.get("PageCount");
        String itemCount = (String) result.get("ItemCount");
        // A null or non-numeric "PageCount" makes parseInt throw, after the rows have already been
        // added.
        activity.onRecordsLoaded(Integer.parseInt(pageCount), reload);
    }
}
