/*
 * Handles a dialog button press by posting a SoftInputAdjustRunnable, built from this listener, to
 * a Handler on the thread that delivers the click.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * 对话框选择提交触发事件监听
 */
class DialogClickListener implements DialogInterface.OnClickListener {

	final CertificationSafetyActivity activity;

	DialogClickListener(CertificationSafetyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Handler().post(new SoftInputAdjustRunnable(this));
	}
}
