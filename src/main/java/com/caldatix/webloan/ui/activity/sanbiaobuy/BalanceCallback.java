package com.caldatix.webloan.ui.activity.sanbiaobuy;

import com.caldatix.webloan.util.CommonUtils;
import common.net.ResultCallback;

import java.util.HashMap;

class BalanceCallback
    implements ResultCallback
{

    BalanceCallback(sanbiaoBuyFirst activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> hashmap)
    {
        // The dialog is dismissed first. A missing balance leaves availableBalance null while the
        // text shows "null".
        CommonUtils.dismissProgressDialog();
        String s = (String)hashmap.get("Balance");
        activity.availableBalance = s;
        activity.availVestText.setText((new StringBuilder(String.valueOf(s))).append("\u5143").toString());
    }

    final sanbiaoBuyFirst activity;
}
