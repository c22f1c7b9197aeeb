/*
 * Checks the password typed into the activity's password dialog. When it passes, the listener
 * closes the dialog and logs in again with the stored last login name and that password.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.PreferenceStore;

/**
 * 密码确认提交按钮触发事件监听器
 */
class PasswordConfirmClickListener implements View.OnClickListener {

	final CertificationSafetyActivity activity;

	PasswordConfirmClickListener(CertificationSafetyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean passInputFlag = false;
		if (CommonUtils.isEmpty(activity.passwordInput.getText().toString())) {
			passInputFlag = false;
			activity.showMessage("请输入登录密码");
		}else if(activity.passwordInput.getText().length()>16||activity.passwordInput.getText().length()<6){
			passInputFlag=false;
			activity.showMessage("密码不能为空，密码长度6-16位，密码不区分大小写");

		} else {
			passInputFlag = true;
		}

		if (passInputFlag) {
			activity.passwordDialog.cancel();
			activity.loginWithMobile(PreferenceStore.getInstance(
					activity.mContext).getLastLoginName(),
					activity.passwordInput.getText().toString());
		}
	}
}
