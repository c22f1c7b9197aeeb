/*
 * Turns the date chosen in a picker into "yyyy-MM" text and writes it into the target TextView, or
 * only the year when yearOnly is set.
 */
package com.caldatix.webloan.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

class MonthDateSetListener implements DatePickerDialog.OnDateSetListener {

	final MonthPickerClickListener parent;
	private final boolean yearOnly;
	private final TextView target;

	MonthDateSetListener(MonthPickerClickListener parent, boolean yearOnly, TextView target) {
		this.parent = parent;
		this.target = target;
		this.yearOnly = yearOnly;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		GregorianCalendar calendar = new GregorianCalendar();
		// The day is still set, but the format below drops it. Month 0 becomes "01".
		calendar.set(year, month, day);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		String date = format.format(calendar.getTime());
		// The year is the first four characters of the "yyyy-MM" text.
		if (yearOnly) {
			target.setText(date.substring(0, 4));
		} else {
			target.setText(date);
		}
	}

}
