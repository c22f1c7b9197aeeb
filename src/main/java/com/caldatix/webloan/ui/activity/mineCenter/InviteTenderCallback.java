package com.caldatix.webloan.ui.activity.mineCenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.MyInviteTenderEntity;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Fills the friend list of {@link ActivityInviteFriend} from a page of results.
 */
class InviteTenderCallback implements ResultCallback {

    final ActivityInviteFriend activity;
    private final boolean clearOnLoad;

    InviteTenderCallback(final ActivityInviteFriend activity, boolean clearOnLoad) {
        this.activity = activity;
        this.clearOnLoad = clearOnLoad;
    }

    @Override
    public void onSuccess(HashMap<String, Object> Result) {
        JSONArray jsonArray = (JSONArray) Result.get("List");
        if (null != jsonArray && jsonArray.size() > 0) {
            if (clearOnLoad) {
                activity.tenderList.clear();
                activity.tenderAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                MyInviteTenderEntity mVestEntity = new MyInviteTenderEntity();
                mVestEntity.setAll(json);
                activity.tenderList.add(mVestEntity);
                AppConfig.logMap(json);
            }
        } else {
            activity.showMessage("暂无记录");
        }

        String pageCount = (String) Result.get("PageCount");
        String itemCount = (String) Result.get("ItemCount");
        activity.onFriendLoaded(Integer.parseInt(pageCount), false);
    }
}
