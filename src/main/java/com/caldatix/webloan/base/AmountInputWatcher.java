package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.util.CommonUtils;

/**
 * Keeps an amount field to at most two decimal places and six whole-number digits, and shows the
 * clear icon only while the field has text.
 */
class AmountInputWatcher implements TextWatcher {
    private final EditText editText;
    private final ImageView clearIcon;
    final BaseActivity activity;
    
    
    AmountInputWatcher(BaseActivity activity ,EditText editText, ImageView clearIcon) {
        this.activity = activity;
    	this.editText = editText;
        this.clearIcon = clearIcon;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        if (cs.toString().contains(".")) {
            // More than two digits after the point are cut, so "12.345" becomes "12.34" and the
            // cursor goes to the end. Each setText here runs this watcher again, which may shorten
            // the text further.
            if (cs.length() - 1 - cs.toString().indexOf(".") > 2) {
                cs = cs.toString().subSequence(0,
                        cs.toString().indexOf(".") + 3);
                editText.setText(cs);
                editText.setSelection(editText.length());
            }
        }
        // A lone "." clears the field.
        if (cs.toString().trim().substring(0).equals(".")) {
            editText.setText("");
        }

        // A leading zero may only be followed by a point, so "05" is reset to "0".
        if (cs.toString().startsWith("0")
                && cs.toString().trim().length() > 1) {
            if (!cs.toString().substring(1, 2).equals(".")) {
                editText.setText(cs.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }

        String strValue = cs.toString();
        String point = "";
        if (cs.toString().contains(".")) {
            strValue = cs.toString().substring(0, cs.toString().indexOf("."));
            point = cs.toString().substring(cs.toString().indexOf("."));
        }

        // With more than six whole-number digits, the excess at the end of what was just typed or
        // pasted is removed and the decimal part is kept.
        if (strValue.length() > 6) {
            StringBuffer bStr = new StringBuffer(strValue.toString());
            int end = Math.min(start + count, strValue.length());
            bStr.delete(end - (strValue.length() - 6), end);
            editText.setText(bStr.toString() + point);
            editText.setSelection(start);
        }
        // This reads the field rather than cs, so it sees any reset made above.
        if (CommonUtils.isEmpty(editText.getText().toString())) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }
   
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

}
