package com.caldatix.webloan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

 /**
  * Amount input rules: at most two decimals, a lone "." is cleared, a leading 0 must be followed
  * by ".", and the integer part has at most maxIntegerLength digits.
  */
 class DecimalInputWatcher  implements  TextWatcher
{

    private final EditText editText;
    private final int maxIntegerLength;

    DecimalInputWatcher(BaseActivity activity, EditText editText, int maxIntegerLength) {
        this.editText = editText;
        this.maxIntegerLength = maxIntegerLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 小数点最多两位
        if (s.toString().contains(".")
                && ((s.length() - 1 - s.toString().indexOf(".")) > 2)) {
            // Example: "12.345" becomes "12.34" with the cursor at the end. s is reassigned, so
            // the later checks see the truncated text; the nested call of setText may shorten the
            // field further.
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + 3);
            editText.setText(s);
            editText.setSelection(editText.length());
        }
        // 只输入小数点时清空
        if (s.toString().trim().substring(0).equals(".")) {
            editText.setText("");
        }
        // 以0开头时只保留0，否则限定整数位数
        if (s.toString().startsWith("0")
                && (s.toString().trim().length() > 1)
                && !s.toString().substring(1, 2).equals(".")) {
            // Example: "05" becomes "0", while "0.5" is kept because its second character is ".".
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
        } else {
            String string = s.toString();
            String lastParam = "";
            if (s.toString().contains(".")) {
                string = s.toString().substring(0,
                        s.toString().indexOf("."));
                lastParam = s.toString().substring(
                        s.toString().indexOf("."));
            }
            if (string.length() > maxIntegerLength) {
                StringBuffer stringbuffer = new StringBuffer(
                        string.toString());
                // Deletes the excess at the end of what was typed or pasted inside the integer
                // part, then re-appends the decimals. Example: with maxIntegerLength 3, typing 5 at
                // index 3 of "123" gives "1235", which becomes "123".
                int end = Math.min(start + count, string.length());
                stringbuffer.delete(end - (string.length() - maxIntegerLength), end);
                editText.setText(stringbuffer.toString() + lastParam);
                editText.setSelection(start);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
