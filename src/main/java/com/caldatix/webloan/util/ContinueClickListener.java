/*
 * Dialog click handler that reports the fixed text "继续" to a ResultCallback.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {

	private final ResultCallback listener;

	ContinueClickListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With a null callback the click is ignored.
		if (listener != null) {
			listener.onResult("继续");
		}
	}

}
