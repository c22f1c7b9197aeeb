/*
 * Given a DialogClickListener, sets the window of that listener's activity so the soft keyboard
 * stays hidden.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.WindowManager;

class SoftInputAdjustRunnable implements Runnable {

	final DialogClickListener cancelListener;

	SoftInputAdjustRunnable(DialogClickListener dialogClickListener) {
		cancelListener = dialogClickListener;
	}

	@Override
	public void run() {
		cancelListener.activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

}
