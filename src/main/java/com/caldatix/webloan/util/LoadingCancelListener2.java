/*
 * Cancel handler for a loading dialog that calls RequestLauncher.cancelAll and does nothing else.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;
import common.net.RequestLauncher;

class LoadingCancelListener2 implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		RequestLauncher.cancelAll();
	}
}
