package com.caldatix.webloan.ui.gesture;

import android.content.Intent;
import android.view.View;

import com.caldatix.webloan.ui.LoginActivity;

/**
 * "Forgot gesture": the user logs in again; LoginResponseCallback then closes this screen and asks
 * for a new pattern.
 */
class LoginRedirectListener implements View.OnClickListener {
    final GesturePasswordActivity activity;

    LoginRedirectListener(GesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After the login LoginActivity opens MainActivity itself when none is running.
        GesturePasswordActivity.nextActivityClass = null;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
