/*
 * Adds one page of friend records to ActivityInviteFriend as MyInviteTenderEntity items, each
 * filled by setAll from its JSON object. It then reports the page count to onFriendLoaded with
 * false as the second argument.
 */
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
    public void onSuccess(HashMap<String, Object> result) {
        JSONArray jsonArray = (JSONArray) result.get("List");
        if (null != jsonArray && jsonArray.size() > 0) {
            // The list is cleared only when the page has rows, so an empty page keeps the previous
            // rows and shows the message.
            if (clearOnLoad) {
                activity.tenderList.clear();
                activity.tenderAdapter.notifyDataSetChanged();
            }

            // Entities are appended in server order after any existing rows.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                MyInviteTenderEntity entity = new MyInviteTenderEntity();
                entity.setAll(json);
                activity.tenderList.add(entity);
                AppConfig.logMap(json);
            }
        } else {
            activity.showMessage("暂无记录");
        }

        String pageCount = (String) result.get("PageCount");
        String itemCount = (String) result.get("ItemCount");
        // A null or non-numeric "PageCount" makes parseInt throw.
        activity.onFriendLoaded(Integer.parseInt(pageCount), false);
    }
}
