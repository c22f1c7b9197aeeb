/*
 * Dials the fixed customer-service number, using the modify-mobile activity's context, when the
 * service phone view is clicked.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;

import com.caldatix.webloan.util.CommonUtils;

/**
 * 电话客服触发事件监听器
 */
class ServicePhoneClickListener implements View.OnClickListener {

	final Activity_ModifyMobile activity;

	ServicePhoneClickListener(Activity_ModifyMobile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 拨打电话
		CommonUtils.dialPhone("4001234567", activity.mContext);
	}

}
