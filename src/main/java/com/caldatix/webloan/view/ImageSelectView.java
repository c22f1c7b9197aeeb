/*
 * Shows an on or off image for a checked flag; setChecked picks the drawable and attaches a click
 * listener built from this view and the given context.
 */
package com.caldatix.webloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caldatix.webloan.R;

public class ImageSelectView extends ImageView {

	boolean checked;

	public ImageSelectView(Context context) {
		this(context, null);
	}

	public ImageSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Each call replaces the previous click listener with a new one.
	 */
	public void setChecked(boolean checked, Context context) {
		this.checked = checked;
		this.setImageResource(this.checked ? R.drawable.btn_on : R.drawable.btn_off);
		this.setOnClickListener(new CheckClickListener(this,context));
	}
}
