/*
 * Shows a clear button only while its text field holds text, re-checking on every change. The
 * before and after hooks do nothing.
 */
package com.caldatix.webloan.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.util.CommonUtils;

class ClearButtonWatcher implements TextWatcher {
	
	final LoanFragment loanFragment;
	private final EditText editText;
	private final ImageView clearButton;

	ClearButtonWatcher(LoanFragment loanFragment, EditText editText, ImageView clearButton) {
		this.loanFragment = loanFragment;
		this.editText = editText;
		this.clearButton = clearButton;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		// The field's current text is read instead of s, with CommonUtils.isEmpty deciding
		// emptiness, so the button hides as soon as the last character is removed.
		if(CommonUtils.isEmpty(editText.getText().toString())){
			clearButton.setVisibility(View.GONE);
		}else{
			clearButton.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
