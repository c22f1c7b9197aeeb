/*
 * A click on the view this listener is set on empties the given EditText; the activity field is
 * stored and left unused.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.EditText;

class ClearTextPressListener implements View.OnClickListener {

    private final EditText editText;
    final BaseActivity activity;

    ClearTextPressListener(BaseActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");

    }

}
