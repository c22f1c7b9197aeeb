package com.caldatix.webloan.manager;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Paints a strip the height of the status bar across the top of the window, for screens that set
 * FLAG_TRANSLUCENT_STATUS. The strip starts hidden; setTintEnabled shows it. Where the window reports
 * its insets, the strip takes the height of the top inset, so it never covers content below the bar.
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
		if (Build.VERSION.SDK_INT >= 20) {
			tintView.getLayoutParams().height = 0;
			tintView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
				@Override
				public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					v.getLayoutParams().height = insets.getSystemWindowInsetTop();
					v.requestLayout();
					return insets;
				}
			});
		}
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
