/*
 * Offline screen opened by LogoActivity: its button opens system settings with request code 3, and
 * on return it finishes only if a network is now available, otherwise it stays up for another try.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.SystemUtils;

public class Activity_404 extends BaseActivity {
	public static Activity_404 instance;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_404;
	}

	Button retryButton;

	@Override
	protected void initView() {
		instance = this;
		boolSystemBar = false;
		super.initSystemBar(R.color.color_mingback);
		retryButton = (Button) findViewById(R.id.btnhuanx);
		retryButton.setOnClickListener(new SettingsLaunchListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.zero;
	}

	@Override
	protected void RightEvent(View view) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 3 is the settings request made by SettingsLaunchListener.
		if (requestCode == 3) {
			if (SystemUtils.isNetworkAvailable(mContext)) {
				this.finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed, including back, so leaving this screen depends on the network
		// check in onActivityResult.
		return true;
	}
}
