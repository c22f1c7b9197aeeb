/*
 * Sets the focused or unfocused drawable on an ImageView whenever the listened view's focus
 * changes; both resource ids are fixed at construction, and the activity is unused.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.ImageView;

class FocusImageListener implements View.OnFocusChangeListener {

		private final int unfocusedResId;
		private final ImageView focusImage;
		final BaseActivity activity;
		private final int focusedResId;

		FocusImageListener(BaseActivity activity, ImageView imageView, int focused,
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
