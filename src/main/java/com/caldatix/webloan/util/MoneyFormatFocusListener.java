/*
 * Focus handler that rewrites a valid decimal amount with two fixed decimals once its field loses
 * focus.
 */
package com.caldatix.webloan.util;

import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;

class MoneyFormatFocusListener implements View.OnFocusChangeListener {

	private final EditText editText;

	MoneyFormatFocusListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		// Text that fails the decimal check is left exactly as typed.
		if (!CommonUtils.isValidDecimal(editText.getText().toString())) {
			return;
		}
		if (focused || CommonUtils.isEmpty(editText.getText().toString())) {
			return;
		}
		String money = editText.getText().toString();
		// The pattern keeps at least one integer digit and exactly two decimals, so "12.5" becomes
		// "12.50" and ".5" becomes "0.50".
		money = new DecimalFormat("##0.00").format(Double.parseDouble(money));
		editText.setText(money);
	}

}
