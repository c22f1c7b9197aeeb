/*
 * Decides where the app goes at startup. initData records a first-run activation event, then sends
 * offline users to Activity_404 or asks the server for the latest version; the version callback
 * shows an update dialog or calls delayedStart, whose one-second delayed LogoDelayTask picks the
 * guide screens or an automatic login.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.util.SystemUtils;

import common.info.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class LogoActivity extends BaseActivity {
	public static LogoActivity instance;
	public ProgressBar progressBar;


	public void delayedStart() {
		Handler handler = new Handler();
		handler.postDelayed(new LogoDelayTask(this), 1000L);
	}

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_logo;
	}

	@Override
	protected void initView() {
		boolSystemBar = false;
		instance = this;
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	@Override
	protected void initData() {
		AppConfig.initDeviceInfo(this);
		// When the stored active flag is unset, it is saved and one AppActive event carrying the
		// channel id is recorded.
		if (!PreferenceStore.getInstance(this).isAppActive()) {
			android.util.Log.w("logoact", "active");

			PreferenceStore.getInstance(this).saveAppActive();
			Map<String, String> map = new HashMap<String, String>();
			CommonUtils.logMessage("UserInfo.ChannelId" + AppConfig.channelId);
			map.put("ChannelID", AppConfig.channelId);
			onEventCount(TrackEvent.AppActive, map);
			CommonUtils.logMessage("okokokokokok");
		}
		// Offline starts go to Activity_404 with code 3 instead of checking the version now.
		if (SystemUtils.isNetworkAvailable(this) == false) {
			transActivity(Activity_404.class, new Bundle(), 3);
		} else {
			versionUpdate();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.zero;
	}

	@Override
	protected void RightEvent(View view) {
	}

	/**
	 * Sends the S0005 login request; the password also goes to LoginSuccessCallback, which saves
	 * it only if the login succeeds.
	 */
	public void loginWithPassword(String account, String password) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("ServiceId", "S0005");
		map.put("Mobile", account);
		map.put("Password", password);

		LoginSuccessCallback callback = new LoginSuccessCallback(this, password);
		AppConfig.signKey = "SIGN_KEY_PLACEHOLDER";

		common.net.RequestLauncher.send(this, map, callback, true);
	}

	public void showPasswordChangedHint() {
		// Shows a confirm dialog whose callback, MainLaunchListener, opens MainActivity with
		// needsLogin set and closes this screen.
		CommonUtils.showConfirmDialog(mContext, "\u5df2\u4fee\u6539\u5bc6\u7801", new MainLaunchListener(this), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 3 matches the Activity_404 launch, so the version check runs once that screen
		// returns.
		if (requestCode == 3) {
			versionUpdate();
		}
	}

	// Each of the first three parts counts a thousand times the next, so 1.1 is above 1.0.10
	public int parseVersionCode(String version) {
		String[] parts = (version + ".0.0").split("\\.");
		return (Integer.parseInt(parts[0]) * 1000 + Integer.parseInt(parts[1])) * 1000 + Integer.parseInt(parts[2]);
	}

	public void versionUpdate() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0043");

		common.net.RequestLauncher.send(this, map, new VersionCheckCallback(this), false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back ends the whole process: login state is cleared, pending requests cancelled, tracked
		// activities finished and System.exit(0) stops it; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出程序
			AppConfig.loggedIn = false;
			common.net.RequestLauncher.cancelAll();
			com.caldatix.webloan.util.ActivityStack.finishAll();
			System.exit(0);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
