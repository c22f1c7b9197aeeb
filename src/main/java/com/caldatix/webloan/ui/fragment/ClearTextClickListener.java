package com.caldatix.webloan.ui.fragment;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the field; setText fires its TextWatchers, such as ClearButtonWatcher.
 */
class ClearTextClickListener implements View.OnClickListener {

	final LoanFragment outer;
	private final EditText editText;

	ClearTextClickListener(LoanFragment f, EditText et) {
		outer = f;
		editText = et;
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
	}

}
