/*
 * Shows the account balance from a response: the progress dialog is dismissed, and the "Balance"
 * string is kept on the activity as availableBalance and displayed with a fixed suffix.
 */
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
    public void onSuccess(HashMap<String, Object> result)
    {
        CommonUtils.dismissProgressDialog();
        String balance = (String)result.get("Balance");
        activity.availableBalance = balance;
        activity.availVestText.setText(balance + "\u5143");
    }

    final sanbiaoBuyFirst activity;
}
