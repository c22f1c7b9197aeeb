/*
 * Dialog click handler that reports "确定" to an optional ResultCallback and then cancels the
 * dialog.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class ConfirmDismissClickListener implements DialogInterface.OnClickListener {

	private final ResultCallback listener;

	ConfirmDismissClickListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onResult("确定");
		}
		// Cancelling comes after the callback and still happens when no callback was given.
		dialog.cancel();
	}

}
