/*
 * Dialog click handler that finishes the host activity and then cancels the dialog. The context
 * must be an Activity, because it is cast before finish is called.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

	private final Context context;

	FinishActivityClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) context).finish();
		dialog.cancel();
	}

}
