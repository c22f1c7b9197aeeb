/*
 * Once the deal password is set, marks AppConfig.hasTradePassword true and opens
 * ActivityResetSucess with the current title and the lock image, then finishes this page.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;

import com.caldatix.webloan.R;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Shows the success page after the deal password of {@link ActivitySetDealPassFirst} is set.
 */
class SetDealPassCallback implements ResultCallback {

    final ActivitySetDealPassFirst activity;

    SetDealPassCallback(final ActivitySetDealPassFirst activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        Bundle bundle = new Bundle();
        AppConfig.hasTradePassword = true;
        bundle.putString("title", activity.titleManager.getTitle());
        // The static ActivitySetDealPassFirst.isReset picks the message: true gives the reset text
        // and false gives the set text.
        bundle.putString("resettext", ActivitySetDealPassFirst.isReset ? "重置成功 ~~"
                : "设置成功");
        bundle.putInt("imageid", R.drawable.lock);
        activity.transActivity(ActivityResetSucess.class, bundle);
        // Finishing here keeps this page out of the back stack behind the success page.
        activity.finish();
    }
}
