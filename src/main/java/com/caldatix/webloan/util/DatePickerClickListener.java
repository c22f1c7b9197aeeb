/*
 * View click handler that opens a date picker and writes the chosen date into a TextView.
 */
package com.caldatix.webloan.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

class DatePickerClickListener implements View.OnClickListener {

	private final Context context;
	private final boolean yearOnly;
	private final boolean dateLimited;
	private final TextView target;

	DatePickerClickListener(Context context, boolean yearOnly, boolean dateLimited, TextView target) {
		this.context = context;
		this.yearOnly = yearOnly;
		this.dateLimited = dateLimited;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new DateSetListener for the target, and both flags pass through
		// unchanged to CommonUtils.showDatePickerDialog.
		CommonUtils.showDatePickerDialog(context, new DateSetListener(this, yearOnly, target), yearOnly, dateLimited);

	}

}
