/*
 * Turns dp and sp sizes into whole pixels by scaling with the screen density, or for sp with the
 * font-scaled density, then rounding.
 */
package com.caldatix.webloan.util;

import android.content.Context;

/**
 * dp、sp 转像素
 */
public class DisplayUtil {

	public static int dpToPx(Context context, float dpValue) {
		// The +0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp(Context context, float dpValue) {
		return dpToPx(context, dpValue);
	}

	public static int sp(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** 文字大小(sp)转像素 */
	public static int toPixels(Context context, float spValue) {
		return sp(context, spValue);
	}
}
