/*
 * Converts one page of investment rows from a response into SanbbiaoVestRecordEntity items on the
 * screen's shared records list, then reports the parsed page count to the screen.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.SanbbiaoVestRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * Only appends rows; clearing happens in the refresh listener, and isInit is only forwarded to
 * onRequestFinished.
 */
class VestRecordLoadCallback
    implements ResultCallback
{

    VestRecordLoadCallback(sanbiaoVestRecord activity, boolean isInit)
    {
        this.activity = activity;
        this.isInit = isInit;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        JSONArray list = (JSONArray)result.get("List");
        // An absent or empty array adds nothing and skips the notify, yet onRequestFinished below
        // still runs.
        if(list != null && list.size() > 0)
        {
            for(int i = 0; i < list.size(); i++)
            {
                JSONObject jsonobject = (JSONObject)list.get(i);
                String investTime = jsonobject.getString("investTime");
                // The key is read with this exact spelling, so the response must use it too.
                String recievedInterest = jsonobject.getString("recievedInterest");
                String investAmount = jsonobject.getString("investAmount");
                String userName = jsonobject.getString("userName");
                AppConfig.logMap(jsonobject);
                SanbbiaoVestRecordEntity record = new SanbbiaoVestRecordEntity();
                record.setInvestTime(investTime);
                record.setInvestAmount(investAmount);
                record.setRecievedInterest(recievedInterest);
                record.setUserName(userName);
                activity.records.add(record);
            }

            // Notified once after all rows are appended; for example, 10 rows give 10 adds and one
            // redraw.
            activity.adapter.notifyDataSetChanged();
        }
        String pageCount = (String)result.get("PageCount");
        // PageCount must be a decimal string; Integer.parseInt throws on null or other text, and
        // onRequestFinished is then not called.
        activity.onRequestFinished(Integer.parseInt(pageCount), isInit);
    }

    final sanbiaoVestRecord activity;
    private final boolean isInit;
}
