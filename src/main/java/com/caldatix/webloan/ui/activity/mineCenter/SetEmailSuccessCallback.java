/*
 * Records the bound email in AppConfig and opens ActivityResetSucess with the email image, then
 * finishes this page.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;

import com.caldatix.webloan.R;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Stores the bound email of {@link ActivitySetEmail} and shows the success page.
 */
class SetEmailSuccessCallback implements ResultCallback {

    final ActivitySetEmail activity;

    SetEmailSuccessCallback(final ActivitySetEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        // The address is read from the edit field when the response arrives, so it is whatever the
        // field holds at that moment.
        AppConfig.email = activity.emailEdit.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("title", activity.titleManager.getTitle());
        // The static ActivitySetEmail.isReset picks the reset message when true and the bind
        // message when false.
        bundle.putString("resettext", ActivitySetEmail.isReset ? "重置成功 ~~" : "绑定成功 ~~");
        bundle.putInt("imageid", R.drawable.email);
        activity.transActivity(ActivityResetSucess.class, bundle);
        activity.finish();
    }
}
