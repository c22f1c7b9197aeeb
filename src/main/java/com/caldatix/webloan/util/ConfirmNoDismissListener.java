/*
 * Confirm-button handler that passes "确定" to a non-null callback but does not cancel the dialog
 * itself. Closing the dialog happens elsewhere.
 */
package com.caldatix.webloan.util;

import android.content.DialogInterface;

/**
 * 确认按钮事件，弹框不关闭
 */
class ConfirmNoDismissListener implements DialogInterface.OnClickListener {
    private final ResultCallback callback;

    ConfirmNoDismissListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult("确定");
        }
    }
}
