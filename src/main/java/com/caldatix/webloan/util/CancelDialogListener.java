/*
 * Dialog button handler that only cancels the dialog and has no other effect.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

/**
 * 关闭
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
