/*
 * Dialog button handler that only cancels the dialog and reports no result.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

class CancelButtonListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
