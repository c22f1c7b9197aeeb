/*
 * DatePickerDialog whose title shows year and month, or only the year when showMonth is false. The
 * title is recomputed on every date change.
 */
package com.caldatix.webloan.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class YearMonthPickerDialog extends DatePickerDialog {
    boolean showMonth;

    public YearMonthPickerDialog(Context context,
                                 OnDateSetListener callBack, int year, int monthOfYear,
                                 int dayOfMonth, boolean showMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        this.showMonth = showMonth;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        // The month is zero-based, so 1 is added for display: a picker month of 0 is shown as 1月.
        if (showMonth)
            setTitle(year + "年" + (month + 1) + "月");
        else
            setTitle(year + "年");
    }
}
