package com.caldatix.webloan.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with its own text view, shown in the middle of the screen. setText writes to that view,
 * because Toast.setText only works on toasts made by Toast.makeText.
 */
public class TipsToast extends Toast {
	private final TextView textView;

	private TipsToast(Context context) {
		super(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(0xCC000000);
		textView.setPadding(padding, padding, padding, padding);
		setView(textView);
		setGravity(Gravity.CENTER, 0, 0);
	}

	public static TipsToast makeText(Context context, String text, int duration) {
		TipsToast toast = new TipsToast(context);
		toast.setText(text);
		toast.setDuration(duration);
		return toast;
	}

	@Override
	public void setText(CharSequence s) {
		textView.setText(s);
	}
}
