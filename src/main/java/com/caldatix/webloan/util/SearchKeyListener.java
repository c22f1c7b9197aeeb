/*
 * Dialog key handler that returns true for KEYCODE_SEARCH, marking it handled, and false for every
 * other key so normal handling goes on.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) { // swallow the search key
			return true;
		}
		return false;
	}

}
