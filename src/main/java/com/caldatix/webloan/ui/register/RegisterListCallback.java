/*
 * Handles a successful reply carrying a region list: it closes the loading dialog, focuses the
 * mobile field, calls requestCaptcha(false), then hands the "list" JSON array to parseRegions.
 */
package com.caldatix.webloan.ui.register;

import com.alibaba.fastjson.JSONArray;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;

class RegisterListCallback implements common.net.ResultCallback {
	final RegisterFinancialActivity activity;

	RegisterListCallback(RegisterFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		DialogHelper.dismissLoading();

		activity.setKeyboardFocus(activity.mobileEdit);
		activity.requestCaptcha(false);

		JSONArray jsonArray = (JSONArray) map.get("list");
		activity.parseRegions(jsonArray);
	}
}
