/*
 * Click handler for the welcome screen's bottom register button; each click asks the held
 * WelcomeActivity to switch to RegisterActivity.
 */
package com.caldatix.webloan.ui.welcome;

import android.view.View;

import com.caldatix.webloan.ui.register.RegisterActivity;

/**
 * 底部注册按钮事件
 */
class WelcomeRegisterClickListener implements View.OnClickListener {
    WelcomeRegisterClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.transActivity(RegisterActivity.class);
    }

    final WelcomeActivity activity;
}
