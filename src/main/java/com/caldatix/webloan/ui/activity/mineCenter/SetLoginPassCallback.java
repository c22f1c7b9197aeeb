/*
 * After the login password is set, opens the reset-success screen with the current title, a fixed
 * success text and the lock image, then finishes the password activity; the server result map is
 * not read.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;

import com.caldatix.webloan.R;

import common.net.ResultCallback;

import java.util.HashMap;

/**
 * 回调，用于设置登录密码
 */
class SetLoginPassCallback implements ResultCallback {
	
	final ActivitySetLoginPass activity;
	
	SetLoginPassCallback(ActivitySetLoginPass activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HashMap<String, Object> resultMap) {
		Bundle bundle = new Bundle();
		bundle.putString("title", activity.titleManager.getTitle());
		bundle.putString("resettext", "重置成功 ~~");
		bundle.putInt("imageid", R.drawable.lock);
		
		activity.transActivity(ActivityResetSucess.class,bundle);
		activity.finish();
	}

}
