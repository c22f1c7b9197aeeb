/*
 * Runnable that, when run, sets the activity window's soft input mode so the on-screen keyboard
 * stays hidden.
 */
package com.caldatix.webloan.base;

import android.view.WindowManager;

class SoftInputAdjustRunnable implements Runnable{
	final BaseActivity activity;
	
	SoftInputAdjustRunnable(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		
	}

}
