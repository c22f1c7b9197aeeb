/*
 * Confirm-button handler: hands the fixed result "确定" to the held callback if one was given, then
 * cancels the dialog whether or not a callback exists.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

/**
 * 确认按钮事件
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    private final ResultCallback callback;

    ConfirmDialogClickListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult("确定");
        }
        dialog.cancel();
    }
}
