/*
 * Keeps a money amount field to at most two decimal places and a limited integer length by
 * rewriting the field from inside onTextChanged. Each setText call runs this watcher again on the
 * new text, so a rewrite is checked once more before it settles.
 */
package com.caldatix.webloan.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalInputWatcher implements TextWatcher {

	final LoanFragment loanFragment;
	private final EditText editText;
	private final int maxIntegerLength;

	DecimalInputWatcher(LoanFragment loanFragment, EditText editText, int maxIntegerLength) {
		this.loanFragment = loanFragment;
		this.editText = editText;
		this.maxIntegerLength = maxIntegerLength;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		
		if (s.toString().contains(".")) {
			// Counts digits after the point. For example, "12.345" has length 6 with the point at
			// index 2, giving 6 - 1 - 2 = 3 decimals, which is trimmed to its first 2 + 3 = 5
			// characters, "12.34".
			int decimalCount = (s.length() - 1) - s.toString().indexOf(".");
			int limit = 2;
			if (decimalCount > limit) {
				s = s.toString().subSequence(0,s.toString().indexOf(".") + (limit + 1));

				// setText runs this watcher again with the trimmed text, which may clear the field.
				editText.setText(s);
				editText.setSelection(editText.length());
			}
		}

		// A field holding only a point is cleared.
		if (s.toString().trim().equals(".")) {
			editText.setText("");
		}

		// Any text starting with 0 clears the whole field; for example, typing "0" or "0.5" leaves
		// it empty.
		if (s.toString().startsWith("0")) {
			editText.setSelection(0);
			editText.setText("");
			
		} else if (s.toString().startsWith("0")
			&& s.toString().trim().length() > 1 && (!s.toString().substring(1, 2).equals("."))) {
			editText.setText(s.subSequence(0, 1));
			editText.setSelection(1);
		} else {
		
			String integerPart = s.toString();
			
			String decimalPart = "";
			if (s.toString().contains(".")) {
				
				integerPart = s.toString().substring(0, s.toString().indexOf("."));
				
				decimalPart = s.toString().substring(s.toString().indexOf("."));
			}
			
			// drop the just-typed character when the integer part exceeds its maximum length
			if (integerPart.length() > maxIntegerLength) {
				StringBuffer stringBuffer = new StringBuffer(integerPart);
				// start is where the new character was typed, so this assumes it fell inside the
				// integer part. For example, with a limit of 3, typing 4 at start 3 into "123"
				// gives "1234", and deleting index 3 restores "123".
				stringBuffer.delete(start, start + 1);
				editText.setText(stringBuffer.toString() + decimalPart);
				// The cursor returns to where the removed character was.
				editText.setSelection(start);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
