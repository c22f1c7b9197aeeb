/*
 * Dialog click handler that passes the text fixed at construction to a ResultCallback, whichever
 * button was pressed.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class SelectionClickListener implements DialogInterface.OnClickListener {

	private final ResultCallback listener;
	private final String text;

	SelectionClickListener(ResultCallback listener, String text) {
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null callback is allowed, and the click then does nothing.
		if (listener != null) {
			listener.onResult(text);
		}
	}

}
