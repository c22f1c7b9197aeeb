/*
 * Filters an EditText's input on every change: the clear icon is shown only while the field holds
 * text, and any character outside ASCII letters, digits and the punctuation listed in the pattern
 * is stripped. Spaces and ']' are not in that list. The activity passed to the constructor is not
 * stored.
 */
package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.util.CommonUtils;

class AlnumFilterWatcher implements TextWatcher {

    private final EditText editText;
    private final ImageView clearIcon;

    AlnumFilterWatcher(BaseActivity activity, EditText editText, ImageView clearIcon) {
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
        String content = s.toString();
        // On a mismatch every refused character is removed and the cursor stays after the kept
        // input. setText calls this method again, which then finds the text allowed.
        if (!content.matches("[0-9A-Za-z\\,\\.\\;\\:\"\\'\\!\\@\\~\\#\\$\\%\\^\\&\\*\\(\\[\\\\/\\?\\>\\<\\+\\-\\_\\)]*")) {
            String kept = content.replaceAll("[^0-9A-Za-z\\,\\.\\;\\:\"\\'\\!\\@\\~\\#\\$\\%\\^\\&\\*\\(\\[\\\\/\\?\\>\\<\\+\\-\\_\\)]", "");
            editText.setText(kept);
            // Example: typing "é" at index 2 of "ab" gives start 2, count 1, content "abé" and
            // kept "ab", so the cursor goes to 2 + 1 - 1 = 2.
            editText.setSelection(start + count - (content.length() - kept.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
