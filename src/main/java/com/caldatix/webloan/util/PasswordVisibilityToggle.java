/*
 * Switches an EditText between plain and masked text with a matching eye icon. bindPasswordToggle
 * starts the field masked and attaches a ToggleClickListener, which flips the static visible flag
 * and calls showPassword or hidePassword. ToggleRestoreTask masks the field again later.
 */
package com.caldatix.webloan.util;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;

/**
 * 给指定的EditText 绑定“显示/隐藏”事件
 */
public class PasswordVisibilityToggle {
    /**
     * One static flag for the whole app, so every bound field shares it; bindPasswordToggle resets
     * it to false.
     */
    static boolean visible;

    static void showPassword(EditText editText, ImageView imageView, Context context) {
        imageView.setImageResource(R.drawable.show_password);
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        String pwdStr = editText.getText().toString();
        // After the transformation changes, the cursor is put after the last character; an empty
        // field is skipped.
        if (!CommonUtils.isEmpty(pwdStr)) {
            editText.setSelection(pwdStr.length());
        }
    }

    static void hidePassword(EditText editText, ImageView imageView, Context context) {
        imageView.setImageResource(R.drawable.hide_password);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        String pwdStr = editText.getText().toString();
        if (!CommonUtils.isEmpty(pwdStr)) {
            editText.setSelection(pwdStr.length());
        }
    }

    public static void bindPasswordToggle(EditText editText, ImageView imageView, Context context) {
        visible = false;
        hidePassword(editText, imageView, context);
        imageView.setOnClickListener(new ToggleClickListener(editText, imageView, context));
    }
}
