/*
 * Adds one page of invite records to ActivityInviteFriend as MyInviteEntity items, each filled by
 * setAll from its JSON object. It then reports the page count to onInviteLoaded with false as the
 * second argument.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.MyInviteEntity;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Fills the invite list of {@link ActivityInviteFriend} from a page of results.
 */
class InviteRecordCallback implements ResultCallback {

    final ActivityInviteFriend activity;
    private final boolean clearOnLoad;

    InviteRecordCallback(final ActivityInviteFriend activity, boolean clearOnLoad) {
        this.activity = activity;
        this.clearOnLoad = clearOnLoad;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        JSONArray jsonArray = (JSONArray) result.get("List");
        if (null != jsonArray && jsonArray.size() > 0) {
            // Clearing happens only when the page has rows, so an empty page keeps the old rows
            // and shows the message instead.
            if (clearOnLoad) {
                activity.inviteList.clear();
                activity.inviteAdapter.notifyDataSetChanged();
            }

            // Rows are appended in server order after whatever the list already holds.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                MyInviteEntity entity = new MyInviteEntity();
                entity.setAll(json);
                activity.inviteList.add(entity);
                AppConfig.logMap(json);
            }
        } else {
            activity.showMessage("暂无邀请记录");
        }

        String pageCount = (String) result.get("PageCount");
        String itemCount = (String) result.get("ItemCount");
        // A null or non-numeric "PageCount" makes parseInt throw.
        activity.onInviteLoaded(Integer.parseInt(pageCount), false);
    }
}
