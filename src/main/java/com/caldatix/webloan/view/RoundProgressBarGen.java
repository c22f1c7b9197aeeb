package com.caldatix.webloan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product header's ring: a RoundProgressBar with the percent in the middle.
 */
public class RoundProgressBarGen extends RoundProgressBar {

	public RoundProgressBarGen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
