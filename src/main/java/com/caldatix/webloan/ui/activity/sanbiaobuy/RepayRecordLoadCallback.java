/*
 * Converts one page of repayment rows from a response into SanbbiaoPayRecordEntity items on the
 * screen's shared records list, then reports the page count back to the screen.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.SanbbiaoPayRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * Only appends rows; clearing happens in the refresh listener, and isInit is only forwarded to
 * onPageLoaded.
 */
class RepayRecordLoadCallback
    implements ResultCallback
{

    RepayRecordLoadCallback(sanbiaoRepayRecord activity, boolean isInit)
    {
        this.activity = activity;
        this.isInit = isInit;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        // The cast assumes "List" holds a fastjson JSONArray; any other type throws
        // ClassCastException.
        JSONArray list = (JSONArray)result.get("List");
        // A missing or empty array adds nothing and skips the adapter notify, but onPageLoaded
        // below still runs.
        if(list != null && list.size() > 0)
        {
            for(int i = 0; i < list.size(); i++)
            {
                JSONObject jsonobject = (JSONObject)list.get(i);
                String payoffFlag = jsonobject.getString("payoffFlag");
                String scapi = jsonobject.getString("scapi");
                String sdate = jsonobject.getString("sdate");
                String sinte = jsonobject.getString("sinte");
                String sterm = jsonobject.getString("sterm");
                String sumAcc = jsonobject.getString("sumAcc");
                AppConfig.logMap(jsonobject);
                SanbbiaoPayRecordEntity record = new SanbbiaoPayRecordEntity();
                record.setScapi(scapi);
                record.setSdate(sdate);
                record.setSinte(sinte);
                record.setPayoffFlag(payoffFlag);
                record.setSterm(sterm);
                record.setSumAcc(sumAcc);
                activity.records.add(record);
            }
            // One notify after the loop: a page of 10 rows grows records by 10 and redraws once.
            activity.adapter.notifyDataSetChanged();
        }
        String pageCount = (String)result.get("PageCount");
        // PageCount must be a decimal string; Integer.parseInt throws on null or other text, and
        // onPageLoaded is then skipped.
        activity.onPageLoaded(Integer.parseInt(pageCount), isInit);
    }

    final sanbiaoRepayRecord activity;
    private final boolean isInit;
}
