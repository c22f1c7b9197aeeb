package com.caldatix.webloan.base;

import android.widget.EditText;

/**
 * Posted by setKeyboardFocus: gives the field focus and opens the soft keyboard at it.
 */
class EditTextFocusRunnable implements Runnable {
	final BaseActivity activity;
	private final EditText editText;

	EditTextFocusRunnable(BaseActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run() {
		editText.requestFocus();
		activity.showKeyboardAtView(editText);
	}
}
