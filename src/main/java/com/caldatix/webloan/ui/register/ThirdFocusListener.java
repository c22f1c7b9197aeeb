/*
 * Handles focus on a registration field: the image toggles with focus, and gaining focus hides the
 * soft keyboard and calls the screen's onClick with the view.
 */
package com.caldatix.webloan.ui.register;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldatix.webloan.R;

class ThirdFocusListener implements View.OnFocusChangeListener {
	final RegisterFinancialActivity activity;

	ThirdFocusListener(RegisterFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		activity.businessLicenseImage.setImageResource(focused ? (R.drawable.weion) : (R.drawable.wei));
		if (focused) {
			View focusView = activity.getWindow().peekDecorView();
			// peekDecorView is null before the decor view exists; then there is no window token
			// and hiding is skipped.
			if (focusView != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}
			activity.onClick(view);
		}
	}
}
