/*
 * Click handler for the welcome screen's bottom login button; each click asks the held
 * WelcomeActivity to switch to LoginActivity.
 */
package com.caldatix.webloan.ui.welcome;

import android.view.View;

import com.caldatix.webloan.ui.LoginActivity;

/**
 * 底部登录按钮事件
 */
class WelcomeLoginClickListener implements View.OnClickListener {
	WelcomeLoginClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.transActivity(LoginActivity.class);
	}

	final WelcomeActivity activity;
}
