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
    public void onSuccess(HashMap<String, Object> Result) {
        JSONArray jsonArray = (JSONArray) Result.get("List");
        if (null != jsonArray && jsonArray.size() > 0) {
            if (clearOnLoad) {
                activity.firstTabRecords.clear();
                activity.firstTabAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                MyVestEntity mVestEntity = new MyVestEntity();
                mVestEntity.setAll(json);
                activity.firstTabRecords.add(mVestEntity);
                AppConfig.logMap(json);
            }
        } else {
            activity.showMessage("暂无出借记录");
        }

        String pageCount = (String) Result.get("PageCount");
        String itemCount = (String) Result.get("ItemCount");
        activity.onInvestListLoaded(Integer.parseInt(pageCount), false);
    }
}
