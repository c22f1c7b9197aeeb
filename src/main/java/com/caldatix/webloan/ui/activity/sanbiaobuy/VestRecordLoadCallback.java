package com.caldatix.webloan.ui.activity.sanbiaobuy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.SanbbiaoVestRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * Only appends rows; clearing happens in the refresh listener, and isClearData is only forwarded
 * to onRequestFinished.
 */
class VestRecordLoadCallback
    implements ResultCallback
{

    VestRecordLoadCallback(sanbiaoVestRecord activity, boolean clearData)
    {
        this.activity = activity;
        isClearData = clearData;
    }

    @Override
    public void onSuccess(HashMap<String, Object> hashmap)
    {
        JSONArray jsonarray = (JSONArray)hashmap.get("List");
        // An empty or missing list adds nothing and skips the adapter update.
        if(jsonarray != null && jsonarray.size() > 0)
        {
            for(int i = 0; i < jsonarray.size(); i++)
            {
                JSONObject jsonobject = (JSONObject)jsonarray.get(i);
                String s = jsonobject.getString("investTime");
                String s1 = jsonobject.getString("recievedInterest");
                String s2 = jsonobject.getString("investAmount");
                String s3 = jsonobject.getString("userName");
                AppConfig.logMap(jsonobject);
                SanbbiaoVestRecordEntity svre = new SanbbiaoVestRecordEntity();
                svre.setInvestTime(s);
                svre.setInvestAmount(s2);
                svre.setRecievedInterest(s1);
                svre.setUserName(s3);
                activity.records.add(svre);
            }

            activity.adapter.notifyDataSetChanged();
        }
        String s4 = (String)hashmap.get("PageCount");
        String s = (String)hashmap.get("ItemCount");
        // Integer.parseInt throws NumberFormatException if PageCount is missing or not numeric.
        activity.onRequestFinished(Integer.parseInt(s4), isClearData);
    }

    final sanbiaoVestRecord activity;
    private final boolean isClearData;
}
