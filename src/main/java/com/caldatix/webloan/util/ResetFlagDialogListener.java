/*
 * Dialog button handler that cancels the dialog first and then sets the static
 * CommonUtils.alertShowing flag to false.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

/**
 * 关闭dialog, alertShowing 设置false
 */
class ResetFlagDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        CommonUtils.alertShowing = false;
    }
}
