/*
 * Turns one page of the server's lending records into list rows. A non-empty "List" array appends
 * one ProductAddRecordEntity per item to recordList.records and shows the count header. An empty
 * or missing array shows the empty message and turns off scroll loading. Either way, the
 * "ItemCount" text is set and the parsed "PageCount" goes to onRecordsLoaded together with
 * showDialog.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.ProductAddRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class RecordListLoadCallback implements ResultCallback {
    final FragRecordList recordList;
    private final boolean clearExisting;
    private final boolean showDialog;
    RecordListLoadCallback(FragRecordList recordList, boolean clearExisting, boolean showDialog) {
        this.recordList = recordList;
        this.clearExisting = clearExisting;
        this.showDialog = showDialog;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        JSONArray orArray = (JSONArray) result.get("List");
        if (orArray != null && orArray.size() > 0) {
            // The old rows are cleared only when new rows have arrived. A refresh that returns
            // nothing leaves the earlier rows in place.
            if (clearExisting) {
                recordList.records.clear();
                recordList.adapter.notifyDataSetChanged();
            }
            for (int i = 0; i < orArray.size(); i++) {
                // Each item's Date, Invester, Amount and MyInterestRate are copied over as
                // strings, with no parsing.
                JSONObject obj = (JSONObject) orArray.get(i);

                String date = obj.getString("Date");

                String invester = obj.getString("Invester");

                String amount = obj.getString("Amount");


                String myInterestRate = obj.getString("MyInterestRate");

                ProductAddRecordEntity productAddRecordEntity = new ProductAddRecordEntity();
                productAddRecordEntity.setAmount(amount);
                productAddRecordEntity.setDate(date);
                productAddRecordEntity.setInvester(invester);
                productAddRecordEntity.setMyInterestRate(myInterestRate);
                recordList.records.add(productAddRecordEntity);
                AppConfig.logMap(obj);
            }

            recordList.adapter.notifyDataSetChanged();

            recordList.recordNumText.setVisibility( View.VISIBLE );
            recordList.topLayout.setVisibility( View.VISIBLE );

        } else {
            //没有数据
            recordList.showEmptyMessage("暂无加入记录", recordList.getActivity());
            // Turning off scroll loading stops further pull-up requests once a page comes back
            // empty.
            recordList.refreshList.setScrollLoadEnabled(false);
            recordList.adapter.notifyDataSetChanged();
        }
        // These run in both branches. Integer.parseInt throws if "PageCount" is missing or not
        // numeric, and then onRecordsLoaded is never reached.
        String pageCount = (String) result.get("PageCount");
        String itemCount = (String) result.get("ItemCount");
        // With ItemCount "12" the text reads 共12条出借记录. A missing count is shown as the word null.
        recordList.recordNumText.setText("共" + itemCount + "条出借记录");
        recordList.onRecordsLoaded(Integer.parseInt(pageCount), showDialog);
    }
}
