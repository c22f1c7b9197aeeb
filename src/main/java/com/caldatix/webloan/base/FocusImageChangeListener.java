/*
 * Swaps an ImageView's drawable as the watched view gains or loses focus, using focusedResId while
 * focused and unfocusedResId otherwise. Both ids are fixed at construction; the activity field is
 * not read.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.ImageView;

class FocusImageChangeListener implements View.OnFocusChangeListener {

    private final int unfocusedResId;
    private final ImageView focusImage;
    final BaseActivity activity;
    private final int focusedResId;

    FocusImageChangeListener(BaseActivity activity, ImageView imageView, int focused,
                             int unfocused) {
        this.activity = activity;
        focusImage = imageView;
        focusedResId = focused;
        unfocusedResId = unfocused;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusImage.setImageResource(hasFocus ? focusedResId : unfocusedResId);
    }
}
