/*
 * Parses one page of the loan list returned for PrivateFragment. Each entry in the "List" array is
 * copied field by field into a new PrivateEntity and handed to addEntity under the entry's own
 * "type". After that, finishLoad runs once with the type and loading flag this callback was
 * created with, plus the server's PageCount. An empty or absent list still reaches finishLoad, so
 * a response that parses always closes the load.
 */
package com.caldatix.webloan.ui.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.entity.PrivateEntity;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

class P2PListCallback implements ResultCallback {
    final PrivateFragment privateFragment;
    /**
     * The tab type that made the request; it goes to finishLoad, while each row is routed by its
     * own type field.
     */
    private final String type;
    private final boolean showLoading;

    P2PListCallback(PrivateFragment privateFragment, String type, boolean showLoading) {
        this.privateFragment = privateFragment;
        this.type = type;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        // Both counts arrive as strings; a missing or non-numeric value makes parseInt throw
        // before any row is added, so neither addEntity nor finishLoad runs.
        int pageCount = Integer.parseInt((String) data.get("PageCount"));
        int itemCount = Integer.parseInt((String) data.get("ItemCount"));
        JSONArray jsonArray = (JSONArray) data.get("List");
        // A null or empty list skips the loop but not finishLoad.
        if(jsonArray!=null && jsonArray.size()>0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String borrowId = jsonObject.getString("borrow_id");
                String borrowtitle = jsonObject.getString("borrowtitle");
                String itemType = jsonObject.getString("type");
                String anualrate = jsonObject.getString("anualrate");
                String deadline = jsonObject.getString("deadline");
                String mintendersum = jsonObject.getString("mintendersum");
                String borrowamount = jsonObject.getString("borrowamount");
                String pecent = jsonObject.getString("pecent");
                String borrowway = jsonObject.getString("borrowway");
                String wansy = jsonObject.getString("wansy");
                String remaindAmount = jsonObject.getString("remaindAmount");
                String borrowstatus = jsonObject.getString("borrowstatus");
                AppConfig.logMap(jsonObject);
                PrivateEntity privateEntity = new PrivateEntity();
                privateEntity.setBorrow_id(borrowId);
                privateEntity.setBorrowtitle(borrowtitle);
                privateEntity.setAnualrate(anualrate);
                privateEntity.setDeadline(deadline);
                privateEntity.setMintendersum(mintendersum);
                privateEntity.setBorrowamount(borrowamount);
                privateEntity.setPecent(pecent);
                privateEntity.setBorrowway(borrowway);
                privateEntity.setWansy(wansy);
                privateEntity.setRemaindAmount(remaindAmount);
                privateEntity.setBorrowstatus(borrowstatus);
                privateEntity.setType(itemType);
                // Routing uses the row's itemType rather than this.type, so which list receives
                // the entry depends on the server's type value.
                privateFragment.addEntity(itemType, privateEntity);
            }
        }
        // Runs after every row has been added, so finishLoad sees the whole page.
        privateFragment.finishLoad(this.type ,pageCount, showLoading);
    }
}
