/*
 * Runs 2 s after the text was revealed: it clears PasswordVisibilityToggle.visible and masks the
 * field again, so the next click shows it.
 */
package com.caldatix.webloan.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

class ToggleRestoreTask implements Runnable {
    final ToggleClickListener outer;
    private final EditText editText;
    private final ImageView imageView;
    private final Context context;

    ToggleRestoreTask(ToggleClickListener outer, EditText editText, ImageView imageView, Context context) {
        this.outer = outer;
        this.editText = editText;
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void run() {
        // Clearing the flag keeps it in step with the masked field.
        PasswordVisibilityToggle.visible = false;
        PasswordVisibilityToggle.hidePassword(editText, imageView, context);
    }
}
