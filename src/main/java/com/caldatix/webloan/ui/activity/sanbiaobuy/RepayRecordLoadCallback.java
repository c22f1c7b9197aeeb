package com.caldatix.webloan.ui.activity.sanbiaobuy;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.SanbbiaoPayRecordEntity;
import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * Only appends rows; clearing happens in the refresh listener, and isClearData is only forwarded
 * to onPageLoaded.
 */
class RepayRecordLoadCallback
    implements ResultCallback
{

    RepayRecordLoadCallback(sanbiaoRepayRecord activity, boolean clearData)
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
                String s = jsonobject.getString("payoffFlag");
                String s1 = jsonobject.getString("scapi");
                String s2 = jsonobject.getString("sdate");
                String s3 = jsonobject.getString("sinte");
                String s4 = jsonobject.getString("sterm");
                String s5 = jsonobject.getString("sumAcc");
                AppConfig.logMap(jsonobject);
                // Each field is copied one to one, so setter order does not matter.
                SanbbiaoPayRecordEntity spre = new SanbbiaoPayRecordEntity();
                spre.setScapi(s1);
                spre.setSdate(s2);
                spre.setSinte(s3);
                spre.setPayoffFlag(s);
                spre.setSterm(s4);
                spre.setSumAcc(s5);
                activity.records.add(spre);
            }
            activity.adapter.notifyDataSetChanged();
        }
        // Integer.parseInt throws NumberFormatException if PageCount is missing or not numeric.
        String s6 = (String)hashmap.get("PageCount");
        String s7 = (String)hashmap.get("ItemCount");
        activity.onPageLoaded(Integer.parseInt(s6), isClearData);
    }

    final sanbiaoRepayRecord activity;
    private final boolean isClearData;
}
