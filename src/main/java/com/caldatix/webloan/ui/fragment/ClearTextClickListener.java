/*
 * Empties the given text field on click. Because setText fires any attached watcher,
 * ClearButtonWatcher then hides the clear button.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {

	final LoanFragment loanFragment;
	private final EditText editText;

	ClearTextClickListener(LoanFragment loanFragment, EditText editText) {
		this.loanFragment = loanFragment;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
	}

}
