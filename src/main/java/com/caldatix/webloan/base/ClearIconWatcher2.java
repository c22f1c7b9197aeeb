/*
 * Text watcher that shows the clear icon while its EditText holds text and hides it with GONE, so
 * it takes no layout space, once the text is empty.
 */
package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.util.CommonUtils;

class ClearIconWatcher2 implements TextWatcher{
	
	private final EditText editText;
	private final ImageView clearIcon;
	final BaseActivity activity;
	
	ClearIconWatcher2(BaseActivity activity ,EditText editText, ImageView clearIcon) {
	    this.activity = activity;
		this.editText = editText;
	    this.clearIcon = clearIcon;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's own current text rather than the callback argument, so the check
        // matches what the user now sees.
        if (CommonUtils.isEmpty(editText.getText().toString())) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
		
	}

	/**
	 * The before and after callbacks stay empty because the icon only needs the text after a
	 * change.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
