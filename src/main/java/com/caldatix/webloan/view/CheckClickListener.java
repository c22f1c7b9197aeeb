/*
 * Inverts an ImageSelectView's checked state on every click, handing setChecked the Context kept
 * from construction.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.view.View;

/**
 * Flips the switch on each tap.
 */
class CheckClickListener implements View.OnClickListener {
	final ImageSelectView view;
	private final Context context;

	CheckClickListener(ImageSelectView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		view.setChecked(!view.isChecked(), context);
	}
}
