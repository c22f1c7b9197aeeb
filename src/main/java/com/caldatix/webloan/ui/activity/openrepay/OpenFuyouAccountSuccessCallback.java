/*
 * Handles a successful account-opening response for ActivityOpenRepayFirst: it records the card
 * number, the opened flag and the bank code in AppConfig, opens a result screen, logs a BindCard
 * event and closes the form.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import android.os.Bundle;

import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityResetSucess;
import com.caldatix.webloan.util.AppConfig.TrackEvent;

import common.net.ResultCallback;
import common.info.AppConfig;

import java.util.HashMap;
import java.util.Map;

class OpenFuyouAccountSuccessCallback implements ResultCallback {
	final ActivityOpenRepayFirst activity;

	OpenFuyouAccountSuccessCallback(ActivityOpenRepayFirst activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> callback) {
		activity.showMessage("开通富友账户成功");
		// These values were set by checkInput and the bank picker just before the request, so they
		// match what was sent.
		AppConfig.bankCard = activity.bankCardNumber;
		AppConfig.hasFuyou = true;
		AppConfig.bankCode = activity.selectedBank.getCode();
		Bundle bundle = new Bundle();
		// The result screen reuses the form's title and shows a fixed success text with the fy
		// drawable.
		bundle.putString("title", activity.titleManager.getTitle());
		bundle.putString("resettext", "开通成功 ~~");
		bundle.putInt("imageid", R.drawable.fy);
		activity.transActivity(ActivityResetSucess.class, bundle);

		// 统计事件
		Map<String, String> BindCard = new HashMap<String, String>();
		BindCard.put("UserID", AppConfig.mobile);
		activity.onEventCount(TrackEvent.BindCard, BindCard);
		activity.finish();
	}
}
