/*
 * Turns one page of join records from a network response into list rows for the record screen, and
 * updates its count text and paging. Rows from the "List" array are appended to the screen's
 * shared records list, optionally after clearing it, and the adapter is notified. An empty or
 * missing array instead shows a message and turns off scroll loading. Both paths then pass
 * PageCount on to onLoadComplete together with showDialog.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.ProductAddRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

class RecordLoadCallback
    implements ResultCallback
{
    RecordLoadCallback(productAddRecord activity, boolean clearData, boolean showDialog)
    {
        this.activity = activity;
        isClearData = clearData;
        this.showDialog = showDialog;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        JSONArray list = (JSONArray)result.get("List");
        if(list != null && list.size() > 0)
        {
            // Clearing only happens when new rows arrived, so an empty response leaves the earlier
            // rows in place.
            if(isClearData)
            {
                activity.records.clear();
                activity.adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < list.size(); i++)
            {
                JSONObject jsonobject = (JSONObject)list.get(i);
                String date = jsonobject.getString("Date");
                String invester = jsonobject.getString("Invester");
                String amount = jsonobject.getString("Amount");
                String myInterestRate = jsonobject.getString("MyInterestRate");
                ProductAddRecordEntity record = new ProductAddRecordEntity();
                record.setAmount(amount);
                record.setDate(date);
                record.setInvester(invester);
                record.setMyInterestRate(myInterestRate);
                activity.records.add(record);
                AppConfig.logMap(jsonobject);
            }

            activity.adapter.notifyDataSetChanged();
            // The count and the header are shown only after rows arrive.
            activity.recordNumView.setVisibility(View.VISIBLE);
            activity.topLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.showMessage("\u6682\u65E0\u52A0\u5165\u8BB0\u5F55");
            activity.refreshListView.setScrollLoadEnabled(false);
            activity.adapter.notifyDataSetChanged();
        }
        String pageCount = (String)result.get("PageCount");
        String itemCount = (String)result.get("ItemCount");
        activity.recordNumView.setText("\u5171" + itemCount + "\u6761\u51FA\u501F\u8BB0\u5F55");
        // PageCount must be a decimal string such as "3"; Integer.parseInt throws on null or other
        // text, and onLoadComplete is then not reached.
        activity.onLoadComplete(Integer.parseInt(pageCount), showDialog);
    }

    final productAddRecord activity;
    private final boolean isClearData;
    private final boolean showDialog;
}
