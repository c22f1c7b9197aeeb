/*
 * Click handler that clears its EditText whatever view was clicked; setText("") also runs any text
 * watchers attached to that field.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener2 implements View.OnClickListener{
	private final EditText editText;
	final BaseActivity activity;
    
    ClearTextClickListener2(BaseActivity activity, EditText editText){
    	this.activity = activity;
    	this.editText = editText;
    }
    
    @Override
	public void onClick(View v) {
        editText.setText("");
		
	}

}
