/*
 * Dismiss handler for a loading dialog that calls RequestLauncher.cancelAll; on Android a
 * cancelled dialog is dismissed too.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;
import common.net.RequestLauncher;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestLauncher.cancelAll();
	}
}
