package com.caldatix.webloan.ui.activity.productBuy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.ProductAddRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * Handles one page of join records. It expects "List" as a fastjson JSONArray and
 * "PageCount"/"ItemCount" as strings.
 */
class RecordLoadCallback
    implements ResultCallback
{
    RecordLoadCallback(productAddRecord activity, boolean clearData, boolean complete)
    {
        this.activity = activity;
        isClearData = clearData;
        isComplete = complete;
    }

    @Override
    public void onSuccess(HashMap<String, Object> hashmap)
    {
        JSONArray jsonarray = (JSONArray)hashmap.get("List");
        if(jsonarray != null && jsonarray.size() > 0)
        {
            // Old records are cleared only when the response has rows, so an empty refresh leaves
            // the previous list on screen.
            if(isClearData)
            {
                activity.records.clear();
                activity.adapter.notifyDataSetChanged();
            }
            for(int i = 0; i < jsonarray.size(); i++)
            {
                JSONObject jsonobject = (JSONObject)jsonarray.get(i);
                String s = jsonobject.getString("Date");
                String s1 = jsonobject.getString("Invester");
                String s2 = jsonobject.getString("Amount");
                String s3 = jsonobject.getString("MyInterestRate");
                ProductAddRecordEntity productaddrecordentity = new ProductAddRecordEntity();
                productaddrecordentity.setAmount(s2);
                productaddrecordentity.setDate(s);
                productaddrecordentity.setInvester(s1);
                productaddrecordentity.setMyInterestRate(s3);
                activity.records.add(productaddrecordentity);
                AppConfig.logMap(jsonobject);
            }

            activity.adapter.notifyDataSetChanged();
            // 0 is View.VISIBLE. The count and the header are shown only after rows arrive.
            activity.recordNumView.setVisibility(0);
            activity.topLayout.setVisibility(0);
        } else
        {
            activity.showMessage("\u6682\u65E0\u52A0\u5165\u8BB0\u5F55");
            // After an empty page, scroll loading is turned off, so no more load-more calls fire
            // until it is enabled again.
            activity.refreshListView.setScrollLoadEnabled(false);
            activity.adapter.notifyDataSetChanged();
        }
        // Runs for both branches. Integer.parseInt throws NumberFormatException if PageCount is
        // missing or not numeric.
        String s4 = (String)hashmap.get("PageCount");
        String s5 = (String)hashmap.get("ItemCount");
        // ItemCount is appended as is; a missing value appears as "null".
        activity.recordNumView.setText((new StringBuilder("\u5171")).append(s5).append("\u6761\u51FA\u501F\u8BB0\u5F55").toString());
        activity.onLoadComplete(Integer.parseInt(s4), isComplete);
    }

    final productAddRecord activity;
    private final boolean isClearData;
    private final boolean isComplete;
}
