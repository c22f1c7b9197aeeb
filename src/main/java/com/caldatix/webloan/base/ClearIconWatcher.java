/*
 * Toggles a clear icon from the EditText's current contents on each change, VISIBLE when text is
 * present and GONE when it is empty. The constructor ignores its activity argument, and the other
 * two TextWatcher callbacks have empty bodies.
 */
package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.util.CommonUtils;

class ClearIconWatcher implements TextWatcher {
	
    private final EditText editText;
    private final ImageView clearIcon;

    ClearIconWatcher(BaseActivity activity, EditText editText, ImageView clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (CommonUtils.isEmpty(editText.getText().toString())) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
