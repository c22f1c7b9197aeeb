/*
 * Shows the clear icon only while an EditText holds text, and strips newly entered characters that
 * CommonUtils.isChineseOnly rejects. The constructor keeps only the EditText and the icon.
 */
package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.util.CommonUtils;

class ValidInputWatcher implements TextWatcher {

    private final EditText editText;
    private final ImageView clearIcon;

    ValidInputWatcher(BaseActivity activity, EditText editText, ImageView clearIcon) {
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
        // Each refused character of the change is removed and the cursor stays after the kept
        // input. setText calls this method again, so the check repeats on the shortened text.
        if (!CommonUtils.isChineseOnly(content)) {
            StringBuffer stringbuffer = new StringBuffer(content.toString());
            // Walks the inserted range backwards so each deletion leaves the indices still to
            // check in place; characters outside start to start + count are not examined.
            for (int i = start + count - 1; i >= start; i--) {
                if (!CommonUtils.isChineseOnly(stringbuffer.substring(i, i + 1))) stringbuffer.deleteCharAt(i);
            }
            editText.setText(stringbuffer.toString());
            // Example: typing one rejected character at index 2 after two accepted ones gives
            // start 2, count 1 and a buffer one shorter, so the cursor goes to 2 + 1 - 1 = 2.
            editText.setSelection(start + count - (content.length() - stringbuffer.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
