/*
 * Click handler that empties the EditText it was built with, whatever view was clicked; setting
 * empty text also runs that field's text watchers.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.EditText;

class ClearEditTextListener implements View.OnClickListener{
	private final EditText editText;
	final BaseActivity activity;
    
    ClearEditTextListener(BaseActivity activity, EditText editText){
    	this.activity = activity;
    	this.editText = editText;
    }
    
    @Override
	public void onClick(View v) {
        editText.setText("");
		
	}

}
