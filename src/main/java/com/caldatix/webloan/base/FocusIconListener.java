/*
 * Focus listener that swaps an ImageView's drawable between two resource ids as the watched view
 * gains or loses focus.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.ImageView;

class FocusIconListener implements View.OnFocusChangeListener {
    private final ImageView icon;
    private final int focusedResId;
    private final int unfocusedResId;
    final BaseActivity activity;

    FocusIconListener(BaseActivity ac, ImageView pIcon, int pFocusedRsId,
            int pUnfocusedRsId) {
        this.activity = ac;
    	icon = pIcon;
        focusedResId = pFocusedRsId;
        unfocusedResId = pUnfocusedRsId;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Picked on every change in either direction, so the icon always follows the current focus
        // state.
        icon.setImageResource(isFocus ? focusedResId : unfocusedResId);
    }
}
