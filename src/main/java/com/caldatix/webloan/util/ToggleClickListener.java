/*
 * Flips the shared visibility flag on each click of the eye icon and shows or masks the text to
 * match. When the text becomes visible, it schedules ToggleRestoreTask to mask it again after 2 s.
 */
package com.caldatix.webloan.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ToggleClickListener implements View.OnClickListener {
    private final EditText editText;
    private final ImageView imageView;
    private final Context context;

    ToggleClickListener(EditText editText, ImageView imageView, Context context) {
        this.editText = editText;
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The Handler binds to the thread running onClick, the UI thread, so the restore task also
        // runs there.
        Handler handler = new Handler();
        PasswordVisibilityToggle.visible = !PasswordVisibilityToggle.visible;
        if (!PasswordVisibilityToggle.visible) {
            PasswordVisibilityToggle.hidePassword(editText, imageView, context);
        } else {
            PasswordVisibilityToggle.showPassword(editText, imageView, context);
        }
        if (PasswordVisibilityToggle.visible) {
            int delay = 2000;
            // Only a show schedules a restore; hiding schedules nothing.
            handler.postDelayed(new ToggleRestoreTask(this, editText, imageView, context), delay);
        }
    }
}
