/*
 * After a successful purchase, adds the entered amount and a success flag to the activity's own
 * extras, opens the success screen with them, and finishes the purchase screen.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import common.net.ResultCallback;

import java.util.HashMap;

class BuySuccessCallback
    implements ResultCallback
{

    BuySuccessCallback(sanbiaoBuyFirst activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result)
    {
        activity.intentExtras.putString("Amount", activity.vestAmount);
        activity.intentExtras.putBoolean("issucess", true);
        activity.transActivity(sanbiaoBuySucess.class, activity.intentExtras);
        activity.finish();
    }

    final sanbiaoBuyFirst activity;
}
