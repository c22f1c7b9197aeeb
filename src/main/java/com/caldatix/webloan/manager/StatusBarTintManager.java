package com.caldatix.webloan.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints a strip the height of the status bar across the top of the window, for screens that set
 * FLAG_TRANSLUCENT_STATUS. The strip starts hidden; setTintEnabled shows it.
 */
public class StatusBarTintManager {
	private final View tintView;

	public StatusBarTintManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
		tintView = new View(activity);
		tintView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
		tintView.setVisibility(View.GONE);
		decorView.addView(tintView);
	}

	public void setTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param res 颜色资源ID
	 */
	public void setTintResource(int res) {
		tintView.setBackgroundResource(res);
	}
}
