/*
 * Builds the dialog's content in code: a centred vertical panel on translucent black, with a
 * spinner above a white message line, then turns off cancelling by the back key and by touches
 * outside.
 */
package com.caldatix.webloan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldatix.webloan.R;

/**
 * Modal "please wait" box: a spinner over the message. It cannot be cancelled by the user, since
 * only DialogHelper.dismissLoading clears DialogHelper.loadingDialog.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message) {
		super(context, R.style.LodingDialog);
		// 20 dp converted to pixels and truncated; the message uses half of it as its gap below
		// the spinner.
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		// ARGB colour: black with alpha 0xCC, so the panel is partly see-through.
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setTextColor(Color.WHITE);
		messageView.setPadding(0, padding / 2, 0, 0);
		layout.addView(messageView);
		setContentView(layout);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}
