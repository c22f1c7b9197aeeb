/*
 * Ties a submit button and a clear icon to an EditText and limits input to ASCII letters, digits
 * and underscore. On each change the icon shows only for non-empty text. The button is enabled
 * with btn_select only above three characters, and is otherwise disabled with btn_unselect.
 */
package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.util.CommonUtils;

class ButtonEnableWatcher implements TextWatcher {

    private final EditText editText;
    private final ImageView clearIcon;
    private final Button submitButton;

    ButtonEnableWatcher(BaseActivity activity, EditText editText, ImageView clearIcon, Button submitButton) {
        this.editText = editText;
        this.clearIcon = clearIcon;
        this.submitButton = submitButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (CommonUtils.isEmpty(editText.getText().toString())) {
            clearIcon.setVisibility(View.GONE);
            submitButton.setBackgroundResource(R.drawable.btn_unselect);
            submitButton.setEnabled(false);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
            // Example: "abc" leaves the button disabled; "abcd" enables it.
            if (editText.getText().toString().length() > 3) {
                submitButton.setBackgroundResource(R.drawable.btn_select);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_unselect);
                submitButton.setEnabled(false);
            }
        }
        String content = s.toString();
        // Refused characters are stripped; setText re-enters this method, which sets the button
        // from the kept text.
        if (!content.matches("[0-9A-Za-z\\_]*")) {
            String kept = content.replaceAll("[^0-9A-Za-z\\_]", "");
            editText.setText(kept);
            // Example: pasting "x-y" into an empty field gives start 0, count 3 and kept "xy", so
            // the cursor lands at 0 + 3 - 1 = 2.
            editText.setSelection(start + count - (content.length() - kept.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
