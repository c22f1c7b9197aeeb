/*
 * Dialog click handler that reports the fixed text "确定" to a ResultCallback.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final ResultCallback listener;

	ConfirmClickListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With a null callback the click does nothing.
		if (listener != null) {
			listener.onResult("确定");
		}
	}

}
